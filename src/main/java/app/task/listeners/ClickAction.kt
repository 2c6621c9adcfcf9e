/*
 * Routes clicks on the task editor by an action code fixed at construction: 0 opens a color
 * picker, 1 validates and saves the task, 2 opens an event-type dialog, 3 opens a 24-hour time
 * picker, and any other code handles the repeat end date. Every branch works on the entity and
 * cycle objects held by TaskEditActivity2. The save branch therefore persists whatever the earlier
 * dialogs wrote into them.
 */
package app.task.listeners

import android.app.TimePickerDialog
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import common.AppUtils
import app.log.Logger2
import validator.TextValidator
import util.ColorUtils
import app.util.DateUtils
import com.google.gson.Gson
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.TaskDBHelper
import me.selvinix.solitude.feature.task.TaskEditActivity2
import me.selvinix.solitude.feature.task.ColorPickListener
import me.selvinix.solitude.feature.task.EndDateOptionListener
import me.selvinix.solitude.feature.task.EndTimeErrorMessage
import me.selvinix.solitude.feature.task.RepeatEndDateErrorMessage
import me.selvinix.solitude.widget.colorpicker.ColorPickerDialog

class ClickAction(val activity: TaskEditActivity2, val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {//colorPicker
                ColorPickerDialog.Builder().also {
                    it.dialogType = 1
                    it.allowPresets = false
                    // The picker starts from the task's tags parsed as a color. When tags is null
                    // it starts from a random key of dataManager.codes, and random() throws
                    // NoSuchElementException if that map is empty.
                    it.color = activity.entity.tags?.let { ColorUtils.parseColor(it) }
                            ?: activity.dataManager.codes.keys.random()
                    it.showAlphaSlider = true
                }.show(activity)
            }

            1 -> {
                val title = activity.findViewById<EditText>(R.id.et_title).text.toString()
                val remark = activity.findViewById<EditText>(R.id.et_remark).text.toString()

                // Nothing below runs unless the title passes the required check. The remark is
                // taken as-is and may be empty.
                if (TextValidator.checkRequired(title, "标题")) {
                    if (activity.findViewById<CheckBox>(R.id.checkbox_time).isChecked) {
                        // With the date span selected, the end must be strictly later than the
                        // start, so an end equal to the start is rejected. Without the span,
                        // endTime is reset to 0.
                        if (activity.findViewById<TextView>(R.id.tv_tag_date_span).isSelected) {
                            if (activity.entity.endTime <= activity.entity.startTime) {
                                ColorUtils.showToast(EndTimeErrorMessage.INSTANCE)
                                return
                            }
                        } else {
                            activity.entity.endTime = 0
                        }

                        // An endData of 0 means no repeat end date and skips the check. A positive
                        // value equal to startDate passes, because only a strictly earlier one is
                        // rejected.
                        if (activity.cycle.endData > 0) {
                            if (activity.cycle.endData < activity.cycle.startDate) {
                                ColorUtils.showToast(RepeatEndDateErrorMessage.INSTANCE)
                                return
                            }
                        }

                        // The cycle is serialized only after both checks pass, so a rejected save
                        // leaves the previous repeatRule in place.
                        activity.entity.repeatRule = Gson().toJson(activity.cycle)
                    } else {
                        // With timing unchecked, the repeat rule is emptied and both times are
                        // zeroed.
                        activity.entity.repeatRule = ""
                        activity.entity.startTime = 0
                        activity.entity.endTime = 0
                    }

                    activity.entity.title = title
                    activity.entity.remark = remark
                    // Each save sets the sort key to the current time in milliseconds, so the
                    // saved task gets the newest sort value.
                    activity.entity.sort = System.currentTimeMillis()
                    Logger2.log("ENTITY:" + activity.entity)

                    TaskDBHelper.save(activity.entity)

                    activity.finish()
                }
            }

            2 -> {
                AppUtils.showEventTypeDialog(activity, null, false, null, null, ColorPickListener(activity))
            }

            3 -> {
                // The picker opens at the hour and minute of startTime, in 24-hour mode.
                TimePickerDialog(activity, TaskEdit2TimeSetListener(activity), DateUtils.getHour(activity.entity.startTime), DateUtils.getMinute(activity.entity.startTime), true).show()
            }

            else -> {
                // If an end date is already set, a two-option list is shown and the chosen index
                // goes to EndDateOptionListener. Otherwise the end-date picker opens directly.
                if (activity.cycle.endData > 0) {
                    AppUtils.showListDialog(activity, arrayOf("清除", "重新设置"), EndDateOptionListener(activity) as (Int) -> Unit)
                } else {
                    TaskEditActivity2.showEndDatePicker(activity)
                }
            }
        }
    }
}
