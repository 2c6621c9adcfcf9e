package app.task.listeners

import android.app.TimePickerDialog
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.dialog.AppUtils
import app.log.ModulesRepo
import app.repository.RepositoryUtils
import app.util.ColorUtils
import app.util.DateUtils
import com.google.gson.Gson
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.TaskDBHelper
import me.selvinix.solitude.feature.task.TaskEditActivity2
import me.selvinix.solitude.widget.colorpicker.ColorPickerDialog

/**
 * Action 0 opens the color picker, 1 validates and saves, 2 opens the color dialog, 3 the
 * start-time picker, and any other the repeat end date.
 */
class ClickAction(val activity: TaskEditActivity2, val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {//colorPicker
                ColorPickerDialog.Config().also {
                    it.dialogType = 1
                    it.showPresets = false
                    it.selectedColor = activity.entity.tags?.let { ColorUtils.parseColor(it) }
                            ?: activity.dataManager.colorMap2.keys.random()
                    it.showOpacity = true
                }.show(activity)
            }

            1 -> {
                val title = activity.findViewById<EditText>(R.id.et_title).text.toString()
                val remark = activity.findViewById<EditText>(R.id.et_remark).text.toString()

                // Nothing below is validated or saved unless this returns true.
                if (RepositoryUtils.enhanceNonUnique(title, "标题")) {
                    if (activity.findViewById<CheckBox>(R.id.checkbox_time).isChecked) {
                        if (activity.findViewById<TextView>(R.id.tv_tag_date_span).isSelected) {
                            // End must be strictly after start, so equal times are rejected.
                            // Without a date span the end is cleared instead.
                            if (activity.entity.endTime <= activity.entity.startTime) {
                                ColorUtils.showToast(TaskEditActivity2.EndTimeErrorMessage)
                                return
                            }
                        } else {
                            activity.entity.endTime = 0
                        }

                        // A non-positive endData means no repeat end, so only a set one is
                        // checked. An end equal to startDate passes.
                        if (activity.cycle.endData > 0) {
                            if (activity.cycle.endData < activity.cycle.startDate) {
                                ColorUtils.showToast(TaskEditActivity2.RepeatEndDateErrorMessage)
                                return
                            }
                        }

                        // Serialized only when timing is on. Otherwise the rule and both times are
                        // cleared.
                        activity.entity.repeatRule = Gson().toJson(activity.cycle)
                    } else {
                        activity.entity.repeatRule = ""
                        activity.entity.startTime = 0
                        activity.entity.endTime = 0
                    }

                    activity.entity.title = title
                    activity.entity.remark = remark
                    // Re-stamped on every save, so sort follows the last save time.
                    activity.entity.sort = System.currentTimeMillis()
                    ModulesRepo.what("ENTITY:" + activity.entity)

                    TaskDBHelper.save(activity.entity)

                    activity.finish()
                }
            }

            2 -> {
                AppUtils.showPickerDialog(activity, colorPickListener = TaskEditActivity2.ColorPickListener(activity))
            }

            3 -> {
                // Opens in 24-hour mode at startTime's hour and minute.
                TimePickerDialog(h2.b_2.J(), TaskEdit2TimeSetListener(activity), DateUtils.hourOfDay(activity.entity.startTime), DateUtils.minuteOfHour(activity.entity.startTime), true).show()
            }

            else -> {
                // A set end date offers two choices first. Otherwise the date picker opens
                // directly.
                if (activity.cycle.endData > 0) {
                    AppUtils.showListDialog(activity, arrayOf("清除", "重新设置"), TaskEditActivity2.EndDateOptionListener(activity))
                } else {
                    TaskEditActivity2.showEndDatePicker(activity)
                }
            }
        }
    }
}
