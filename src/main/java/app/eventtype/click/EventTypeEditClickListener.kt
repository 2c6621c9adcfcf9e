/*
 * Dispatches clicks on the event-type edit screen by the type fixed at construction. Type 0
 * toggles the archive status and stores it. Type 1 hides the parent section. Any other value opens
 * a tag-selection dialog configured with ConfigSlideAnimation, seeded with the activity's selected
 * tags, and passes its result to a ChildrenUpdater.
 */
package app.eventtype.click

import android.view.View
import app.dialog.ConfigSlideAnimation
import app.dialog2.DialogBuilder
import app.dialog.TagEditorSetup
import util.ColorUtils.showToast as toast
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.EventTypeDBHelper
import me.selvinix.solitude.feature.eventtype.ChildrenUpdater
import me.selvinix.solitude.feature.eventtype.EventTypeEditActivity
import me.selvinix.solitude.feature.eventtype.StatusLabel

class EventTypeEditClickListener(
    private val activity: EventTypeEditActivity,
    private val type:Int
):View.OnClickListener {

    override fun onClick(v: View?) {
        when(type){
            0/*归档*/ -> {
                // Any status other than 0 becomes 0, so only 0 and 1 come out.
                activity.eventType.status = if (activity.eventType.status == 0) 1 else 0
                toast(StatusLabel(activity))
                activity.updateArchiveIcon()
                // Written immediately rather than waiting for the save button.
                EventTypeDBHelper.save(activity.eventType)
            }
            1/*父标签*/ -> {
                activity.setParentSectionVisible(false)
            }
            else/*标签编辑*/ -> {
                val tagIds = activity.selectedTags
                val updater = ChildrenUpdater(activity)
                val dialog = DialogBuilder(activity)
                dialog.config(ConfigSlideAnimation.INSTANCE)
                dialog.covert(R.layout.dialog_event_tag_select,
                        TagEditorSetup(activity, tagIds, { updater.invoke(it) }))
                dialog.show()
            }
        }
    }
}
