package app.dialog

import android.widget.TextView
import app.model.Event
import app.util.DateUtils
import ui.ViewUtils
import kotlin.jvm.internal.Ref
import kotlin.math.max
import me.selvinix.solitude.widget.datepicker.SpanTimePicker

/**
 * Listener of the event editor's span time picker: the picked start and end go onto the edited
 * event and the duration label follows, with a hint while the end is before the start. An event
 * being timed (state 2) keeps its open end.
 */
class TimeSpanValidator(
    private val tvHint: TextView,
    private val eventRef: Ref.ObjectRef<Event>,
    private val spanType: Ref.IntRef,
    private val spanTimePicker: SpanTimePicker,
    private val tvDuration: TextView
) : (Long, Long) -> Unit {

    override fun invoke(startTime: Long, endTime: Long) {
        val event = eventRef.element
        // The start is always taken, even for an event being timed.
        event.startTime = startTime
        if (spanType.element != 2) {
            event.endTime = endTime
            // A reversed span shows a zero duration. For example, a start of 10:00 with an end of
            // 9:00 shows 0.
            tvDuration.text = DateUtils.formatDuration(max(endTime - startTime, 0L), false)
            // A reversed span shows the hint; saving reads a visible hint as an invalid span.
            tvHint.text = "结束时间不能小于起始时间"
            // Equal start and end count as valid and keep the hint hidden.
            ViewUtils.setVisible(tvHint, startTime > endTime)
        }
    }
}
