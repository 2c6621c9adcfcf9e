/*
 * Shows a dialog with a date picker and a time picker set to minute precision, both seeded from
 * the given millis. It runs as a dialog content callback. A CalendarSetter fills both pickers.
 * DatePickCallback gets the same starting calendar. Back closes the dialog. OK hands both pickers,
 * onSelected and the dialog to DateTimePickConfirm. With showTime false, only the time picker is
 * hidden.
 */
package app.dialog

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog2.DialogBuilder
import app.dialog2.DialogHolder
import me.selvinix.solitude.R
import me.selvinix.solitude.widget.wheelview.DatePickerView
import me.selvinix.solitude.widget.wheelview.TimePickerView2
import app.util.DateUtils
import util.ColorUtils

class DateTimePickerDialog(val title:String,val millis:Long,val showTime:Boolean,val onSelected:(Long)->Unit) :
    (DialogHolder, DialogBuilder) -> Unit {
    override fun invoke(holder: DialogHolder, dialog: DialogBuilder) {
        val datePicker = holder.getView<DatePickerView>(R.id.date_picker)
        val timePicker = holder.getView<TimePickerView2>(R.id.time_picker)
        holder.setText(R.id.tv_title, title)

        val updateSelected = CalendarSetter(datePicker, timePicker)
        // Seconds are hidden here, yet the second wheel and its label are still styled below like
        // the hour and minute ones.
        timePicker.setShowSecond(false)
        timePicker.wheelHour.setTextSize(24f,true)
        timePicker.wheelMinute.setTextSize(24f,true)
        timePicker.wheelSecond.setTextSize(24f,true)
        //时分秒间距处理
        val leftMargin = 36
        (timePicker.findViewById<TextView>(R.id.tv_hour).layoutParams as ConstraintLayout.LayoutParams).leftMargin=ColorUtils.dp(leftMargin)
        (timePicker.findViewById<TextView>(R.id.tv_minute).layoutParams as ConstraintLayout.LayoutParams).leftMargin=ColorUtils.dp(leftMargin)
        (timePicker.findViewById<TextView>(R.id.tv_second).layoutParams as ConstraintLayout.LayoutParams).leftMargin=ColorUtils.dp(leftMargin)

        // One calendar both seeds the pickers and goes to DatePickCallback, so both start from the
        // initial millis.
        val dt = DateUtils.toCalendar(millis)
        updateSelected(dt)
        datePicker.setOnSelectedListener(DatePickCallback(dt))

        // Hiding the time picker does not remove it: DateTimePickConfirm still receives it on OK.
        if(!showTime){
            timePicker.visibility=View.GONE
        }

        holder.setOnClick(intArrayOf(R.id.iv_back), CloseDialogClick(dialog))
        holder.setOnClick(intArrayOf(R.id.tv_ok),DateTimePickConfirm(datePicker,timePicker,onSelected,dialog))
    }
}
