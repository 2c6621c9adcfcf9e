/*
 * Applies a parent chosen for the edited category: it rejects any item whose localId is among the
 * edited category's joined ids, copies the parent's color unless colorChanged is set, then stores
 * the parent id and shows the parent's title on a label tinted with that color.
 */
package me.selvinix.solitude.feature.eventtype

import app.event2.TaskUtilsKt
import app.model.EventTypeItem
import util.ColorUtils

class ParentSelected(val activity: EventTypeEditActivity2): (EventTypeItem)->Unit{
    override fun invoke(item: EventTypeItem) {
        val descendantIds = TaskUtilsKt.joinLocalIds(activity.eventType)
        if (descendantIds.contains(item.localId)) {
            ColorUtils.showToast(DescendantCategoryMessage.INSTANCE)
            return
        }

        //如果修改了颜色，就不根据父类agb来改变子类颜色
        if(!activity.colorChanged){
            activity.eventType.colorArgb = item.colorArgb
            activity.refreshColorLabel()
        }

        activity.eventType.localParentId = item.localId
        val parentColor = ColorUtils.parseColor(item.colorArgb)
        activity.tv_parent.background.setTint(parentColor)
        activity.tv_parent.setTextColor(TaskUtilsKt.getTextColorForBackground(parentColor))
        activity.tv_parent.text = item.title
    }
}
