/*
 * Handles clicks on the event-type edit screen by a type fixed at construction. Type 0 opens the
 * event-type picker with a ParentPicker callback. Type 1 opens a color picker seeded with the
 * current color. Any other value validates the form and saves. Saving reads the trimmed title and
 * remark and applies the tag-level rules for the parent. It then writes tags, title and remark
 * into the activity's eventType, stores it and closes the screen.
 */
package app.eventtype.click

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.log.Logger2
import common.AppUtils
import util.ColorUtils.parseColor
import util.ColorUtils.showToast as toast
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.EventTypeDBHelper
import me.selvinix.solitude.feature.eventtype.EventTypeEditActivity
import me.selvinix.solitude.feature.eventtype.LocalIdSelector
import me.selvinix.solitude.feature.eventtype.ParentPicker
import me.selvinix.solitude.feature.eventtype.ParentRequiredMessage
import me.selvinix.solitude.feature.eventtype.TitleRequiredMessage
import me.selvinix.solitude.widget.colorpicker.ColorPickerDialog

class EventTypeSaveClickListener(
    private val activity: EventTypeEditActivity,
    private val type:Int
):View.OnClickListener{

    override fun onClick(v: View?) {
        when(type){
            0 -> {
                AppUtils.showEventTypeDialog(
                    activity, activity.eventType,
                    false, null, null,
                    ParentPicker(activity))
            }
            1 -> {
                val builder = ColorPickerDialog.Builder().apply {
                    dialogType = 1
                    allowPresets = false
                    color = parseColor(activity.eventType.colorArgb)
                    showAlphaSlider = true
                }
                builder.show(activity)
            }
            else -> {
                val title = activity.findViewById<EditText>(R.id.et_title).text.toString().trim()
                val remark = activity.findViewById<EditText>(R.id.et_remark).text.toString().trim()
                // Selecting level 1 clears the parent id before any check, so only a selected
                // level 2 can demand a parent.
                if (activity.findViewById<TextView>(R.id.tv_tag_level_1).isSelected) {
                    activity.eventType.localParentId = ""
                }
                // Level 2 with a null or empty parent stops here with a toast, before title or
                // tags are touched.
                if (activity.findViewById<TextView>(R.id.tv_tag_level_2).isSelected
                    && activity.eventType.localParentId.isNullOrEmpty()
                ) {
                    toast(ParentRequiredMessage.INSTANCE)
                    return
                }
                if (title.isNotEmpty()) {
                    // Tags are stored as the strings LocalIdSelector gives, joined by commas; two
                    // tags a and b become "a,b", and no selection gives an empty string.
                    activity.eventType.tagIds = activity.selectedTags.joinToString(",", transform = LocalIdSelector)
                    Logger2.log("tagIds:" + activity.eventType.tagIds + " -- " + activity.selectedTags.size)
                    activity.eventType.title = title
                    activity.eventType.remark = remark
                    EventTypeDBHelper.save(activity.eventType)
                    activity.finish()
                } else {
                    // An empty title only shows a toast and the screen stays open, though a parent
                    // cleared above stays cleared in memory.
                    toast(TitleRequiredMessage.INSTANCE)
                }
            }
        }
    }
}
