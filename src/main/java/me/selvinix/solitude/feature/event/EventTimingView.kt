/*
 * Holds the timing panel, which is hidden when built, and lets the user move the running timer's
 * start time through a date-time dialog. The picked time is checked against the last finished
 * event. Where the two overlap, that event is trimmed to end at the picked time before the current
 * event is saved.
 */
package me.selvinix.solitude.feature.event

import app.event3.EventListAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.BaseActivity
import app.dialog.DialogConfigWithTitle
import app.dialog.StartTimePickerBinder
import app.dialog2.DialogBuilder
import ui.ViewUtils
import app.manager.DataManager
import app.manager.TimingManager
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.EventDBHelper
import util.ColorUtils
import app.model.Event

class EventTimingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    val context_: BaseActivity = context as BaseActivity

    val dataManager = DataManager.holder.getInstance()
    var adapter: EventListAdapter? = null

    init {
        LayoutInflater.from(context_).inflate(R.layout.item_event_timing, this, true)

        ViewUtils.setGone(this, true)
    }

    fun showDateTimePicker() {
        val timingManager = TimingManager.getInstance()
        // Without an active timer, only a prompt toast is shown.
        if (timingManager.isTiming2) {
            val currentEvent = timingManager.currentEvent
            val startTime = currentEvent.startTime
            val dialogBuilder = DialogBuilder(context_)
            dialogBuilder.config(DialogConfigWithTitle(context_)::invoke)
            dialogBuilder.covert(
                R.layout.dialog_date_time2,
                StartTimePickerBinder(startTime) {
                    // Example: the last event runs 9:00 to 10:00. Picking 8:30 is rejected; 9:30
                    // moves that event's end to 9:30 and starts the timer at 9:30; 10:30 leaves
                    // that event unchanged.
                    if (dataManager.finishedEvents.isNotEmpty()) {
                        val lastUnFinish = dataManager.finishedEvents.last() as Event
                        if (it < lastUnFinish.startTime) {
                            ColorUtils.showToast(StartTimeErrorSupplier(lastUnFinish))
                            return@StartTimePickerBinder
                        }
                        // The comparisons are strict, so a pick equal to the last event's start or
                        // end leaves it untouched.
                        if (it < lastUnFinish.endTime && it > lastUnFinish.startTime) {
                            lastUnFinish.endTime = it
                            EventDBHelper.save(lastUnFinish, false)
                        }
                    }
                    // The trim above is already saved at this point, so it stays even when a
                    // future time is rejected here.
                    if (it > System.currentTimeMillis()) {
                        ColorUtils.showToast(FutureTimeErrorSupplier()) // 未来的计时
                    } else {
                        currentEvent.startTime = it
                        EventDBHelper.save(currentEvent)
                    }
                }::invoke
            )
            dialogBuilder.show()
        } else {
            ColorUtils.showToast { "请先开始计时" }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
