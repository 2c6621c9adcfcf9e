/*
 * Handles the two buttons of the second event-type edit screen. Type 0 flips the archive status
 * between 0 and 1, shows its label, refreshes the icon and stores the event type at once. Any
 * other type saves through a close action.
 */
package app.eventtype.click

import android.view.View
import util.ColorUtils.showToast as toast
import me.selvinix.solitude.data.db.EventTypeDBHelper
import me.selvinix.solitude.feature.eventtype.ArchiveStatusLabel
import me.selvinix.solitude.feature.eventtype.CloseAction
import me.selvinix.solitude.feature.eventtype.EventTypeEditActivity2

class EventTypeEdit2ClickListener(
    private val activity: EventTypeEditActivity2,
    private val type:Int
):View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            0/*归档*/ -> {
                // Any status other than 0 becomes 0, so only 0 and 1 come out.
                activity.eventType.status = if (activity.eventType.status == 0) 1 else 0
                toast(ArchiveStatusLabel(activity))
                activity.refreshArchiveIcon()
                // Stored straight away, apart from the screen's main save.
                EventTypeDBHelper.save(activity.eventType)
            }
            else/*保存设置*/ -> {
                activity.saveEventType(CloseAction(activity))
            }
        }
    }
}
