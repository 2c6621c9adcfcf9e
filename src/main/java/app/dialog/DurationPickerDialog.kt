/*
 * Lets the user pick a duration as hours and minutes on a time picker with seconds hidden. The
 * wheels start at durationMillis, which is split into whole hours and the remaining whole minutes.
 * Those two parts are written into a Calendar's clock fields, so the same TimePickCallback used
 * for clock times can position the wheels. OK passes the picker and onDurationSet to
 * TimePickerSelectClick, and cancel dismisses the dialog.
 */
package app.dialog

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog2.DialogBuilder
import app.dialog2.DialogHolder
import java.util.Calendar
import me.selvinix.solitude.R
import me.selvinix.solitude.widget.wheelview.TimePickerView2
import app.util.DateUtils
import util.ColorUtils

class DurationPickerDialog(val durationMillis: Long, onDurationSet: (Long) -> Unit):(DialogHolder, DialogBuilder)->Unit{
    val title: String = "设置时长"
    val onDurationSet: (Long) -> Unit = onDurationSet

    override fun invoke(holder: DialogHolder, dialog: DialogBuilder) {
        val timePicker = holder.getView<TimePickerView2>(R.id.time_picker)
        holder.setText(R.id.tv_title, title)
        val setTime = TimePickCallback(timePicker)
        timePicker.wheelHour.setTextSize(24f,true)
        timePicker.wheelMinute.setTextSize(24f,true)
        timePicker.wheelSecond.setTextSize(24f,true)
        timePicker.setShowSecond(false)
        //时分秒间距处理
        val leftMargin = 36
        (timePicker.findViewById<TextView>(R.id.tv_hour).layoutParams as ConstraintLayout.LayoutParams).leftMargin=ColorUtils.dp(leftMargin)
        (timePicker.findViewById<TextView>(R.id.tv_minute).layoutParams as ConstraintLayout.LayoutParams).leftMargin=ColorUtils.dp(leftMargin)
        (timePicker.findViewById<TextView>(R.id.tv_second).layoutParams as ConstraintLayout.LayoutParams).leftMargin=ColorUtils.dp(leftMargin)
        // hours is the whole-hour count. minuts takes what is left after the hours, in whole
        // minutes, so any part below a minute is dropped by integer division.
        val hours=durationMillis/DateUtils.HOUR_MILLIS
        val minuts=(durationMillis% DateUtils.HOUR_MILLIS)/DateUtils.MINUTE_MILLIS
        //设置默认选中值
        val calendar = Calendar.getInstance()
        // Only the hour and minute fields are overwritten. The rest of this Calendar, including
        // its seconds, keeps the current date and time.
        calendar[Calendar.HOUR_OF_DAY] = hours.toInt()
        calendar[Calendar.MINUTE] = minuts.toInt()
        setTime(calendar)

        // 设置事件
        holder.setOnClick(intArrayOf(R.id.tv_cancel), DismissDialogClick(dialog))//取消
        holder.setOnClick(intArrayOf(R.id.tv_ok), TimePickerSelectClick(timePicker, onDurationSet, dialog))//确定
    }
}
