package app.eventtype.click

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.log.Logger2
import app.utils.AppUtils
import app.utils.parseColor
import app.utils.toast
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.EventTypeDBHelper
import me.selvinix.solitude.feature.eventtype.EventTypeEditActivity
import me.selvinix.solitude.widget.colorpicker.ColorPicker

class EventTypeSaveClickListener(
    private val activity: EventTypeEditActivity,
    private val type:Int
):View.OnClickListener{

    /**
     * Type 0 picks a parent, 1 opens the colour picker, anything else validates and saves.
     */
    override fun onClick(v: View?) {
        when(type){
            0 -> {
                AppUtils.showPicker(
                    activity, activity.eventType,
                    false, null, null,
                    EventTypeEditActivity.ParentPicker(activity))
            }
            1 -> {
                val builder = ColorPicker.Builder().apply {
                    style = 1
                    alphaEnabled = false
                    initialColor = parseColor(activity.eventType.colorArgb)
                    previewEnabled = true
                }
                builder.show(activity)
            }
            else -> {
                val title = activity.findViewById<EditText>(R.id.et_title).text.toString().trim()
                val remark = activity.findViewById<EditText>(R.id.et_remark).text.toString().trim()
                if (activity.findViewById<TextView>(R.id.tv_tag_level_1).isSelected) {
                    // A level-1 tag has no parent, so any earlier parent choice is cleared before
                    // validation.
                    activity.eventType.localParentId = ""
                }
                // A level-2 tag must have a parent; saving stops here without touching the
                // database.
                if (activity.findViewById<TextView>(R.id.tv_tag_level_2).isSelected
                    && activity.eventType.localParentId.isNullOrEmpty()
                ) {
                    toast(EventTypeEditActivity.ParentRequiredMessage.instance)
                    return
                }
                if (title.isNotEmpty()) {
                    // Selected tags are stored as one comma-joined string of ids, e.g. three tags
                    // become "a,b,c".
                    activity.eventType.tagIds = activity.selectedTags.joinToString(",", transform = EventTypeEditActivity.IdSelector.instance)
                    Logger2.log("tagIds:" + activity.eventType.tagIds + " -- " + activity.selectedTags.size)
                    activity.eventType.title = title
                    activity.eventType.remark = remark
                    // Fields are assigned only after the title check, so a rejected save leaves
                    // the event type unchanged apart from the cleared parent.
                    EventTypeDBHelper.save(activity.eventType)
                    activity.finish()
                } else {
                    toast(EventTypeEditActivity.TitleRequiredMessage.instance)
                }
            }
        }
    }
}
