/*
 * Shows an hour-and-minute picker titled "结束时间", preset from initialTime read as a millisecond
 * duration, not a timestamp. It wires a back button that dismisses the dialog, and a confirm
 * action that gets the picker, onTimeSet and the dialog.
 */
package app.dialog

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Calendar
import me.selvinix.solitude.R
import me.selvinix.solitude.widget.wheelview.TimePickerView2
import app.dialog2.DialogBuilder
import app.dialog2.DialogHolder
import util.ColorUtils
import app.util.DateUtils

class TimePickerConfigurator(
    private val initialTime: Long,
    private val onTimeSet: (Long) -> Unit
) : (DialogHolder, DialogBuilder) -> Unit {

    private val title: String = "结束时间"

    override fun invoke(holder: DialogHolder, dialog: DialogBuilder) {
        val timePickerView = holder.getView<TimePickerView2>(R.id.time_picker)
        holder.setText(R.id.tv_title, title)
        val updateCalendarView = CalendarPickerUpdater(timePickerView)
        timePickerView.wheelHour.setTextSize(24f,true)
        timePickerView.wheelMinute.setTextSize(24f,true)
        timePickerView.wheelSecond.setTextSize(24f,true)
        // The second wheel is sized like the others but hidden, so only hours and minutes are
        // picked.
        timePickerView.setShowSecond(false)
        (timePickerView.findViewById<TextView>(R.id.tv_hour)
            .layoutParams as ConstraintLayout.LayoutParams).leftMargin =
            ColorUtils.dp(36)

        (timePickerView.findViewById<TextView>(R.id.tv_minute)
            .layoutParams as ConstraintLayout.LayoutParams).leftMargin =
            ColorUtils.dp(36)

        (timePickerView.findViewById<TextView>(R.id.tv_second)
            .layoutParams as ConstraintLayout.LayoutParams).leftMargin =
            ColorUtils.dp(36)

        // Example: 5,400,000 ms gives hours 1 and minute 30. Values of 24 hours or more are not
        // clamped here, and a lenient Calendar carries them into the date.
        val hours = initialTime / DateUtils.HOUR_MILLIS
        val minute = initialTime % DateUtils.HOUR_MILLIS / DateUtils.MINUTE_MILLIS
        // The date and seconds keep the current time's values; only the hour and minute are set.
        val currentCalendar = Calendar.getInstance()
        currentCalendar.set(Calendar.HOUR_OF_DAY, hours.toInt())
        currentCalendar.set(Calendar.MINUTE, minute.toInt())
        updateCalendarView.invoke(currentCalendar)

        holder.setOnClick(R.id.iv_back, DismissClickHandler2(dialog))
        holder.setOnClick(
            R.id.tv_ok, TimePickedClickAction(
                timePickerView,
                onTimeSet,
                dialog
            )
        )
    }
}
