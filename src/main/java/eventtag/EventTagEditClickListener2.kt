/*
 * Handles clicks on the event tag editor by action code: 0 toggles archive status and saves at
 * once, 1 refreshes the level selection, and any other code validates the form, saves the tag and
 * closes the screen.
 */
package eventtag

import android.view.View
import android.widget.EditText
import android.widget.TextView
import util.ColorUtils
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.EventTagDBHelper
import me.selvinix.solitude.feature.tag.EventTagEditActivity

class EventTagEditClickListener2(val activity: EventTagEditActivity, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Any nonzero status becomes 0, and 0 becomes 1, so a status of 2 also toggles to
                // 0.
                activity.eventTag.status = if (activity.eventTag.status != 0) 0 else 1
                ColorUtils.showToast(me.selvinix.solitude.feature.tag.ArchiveStatusText(activity))
                activity.updateArchiveIcon()
                // The archive toggle is saved immediately, independent of the form's save path.
                EventTagDBHelper.save(activity.eventTag)
            }
            1 -> {
                activity.updateLevelSelection(false)
            }
            else -> {
                val title = activity.findViewById<EditText>(R.id.et_title).text.toString().trim()
                val remark = activity.findViewById<EditText>(R.id.et_remark).text.toString().trim()

                // The level-1 check runs before the level-2 check. If both views are selected, the
                // parent is cleared first and the parent check then fails. The cleared parent
                // stays on eventTag even when a later check returns early.
                if (activity.findViewById<TextView>(R.id.tv_tag_level_1).isSelected) {
                    activity.eventTag.localParentId = ""
                }

                if (activity.findViewById<TextView>(R.id.tv_tag_level_2).isSelected) {
                    // a second-level tag needs a parent
                    if (activity.eventTag.localParentId.isNullOrEmpty()) {
                        ColorUtils.showToast(me.selvinix.solitude.feature.tag.ParentHintText.INSTANCE)
                        return
                    }
                }

                // Trimming means a whitespace-only title is rejected. Because the parent check
                // runs first, its message wins when both fail.
                if (title.isEmpty()) {
                    ColorUtils.showToast(me.selvinix.solitude.feature.tag.TitleHintText.INSTANCE)
                    return
                }

                activity.eventTag.name = title
                activity.eventTag.remark = remark

                EventTagDBHelper.save(activity.eventTag)

                activity.finish()
            }
        }
    }
}
