package me.selvinix.solitude.feature.eventtype

import extensions.getTextColorForBackground
import extensions.joinLocalIds
import kotlinx.android.synthetic.main.activity_event_type_edit2.*
import app.model.EventTypeItem
import utils.parseColor
import utils.showMessage

class ParentSelected(val activity: EventTypeEditActivity2): (EventTypeItem)->Unit{
    override fun invoke(item: EventTypeItem) {
        // Ids of this category's own tree. Picking one of them as parent would create a cycle.
        val descendantIds = activity.eventType.joinLocalIds()
        if (descendantIds.contains(item.localId)) {
            showMessage(InvalidParentMessage)
            return
        }

        //如果修改了颜色，就不根据父类agb来改变子类颜色
        if(!activity.colorChanged){
            // The parent's color is adopted only until the user picks a color explicitly.
            activity.eventType.colorArgb = item.colorArgb
            activity.refreshColorLabel()
        }

        activity.eventType.localParentId = item.localId
        val parentColor = item.colorArgb.parseColor()
        activity.tv_parent.background.setTint(parentColor)
        activity.tv_parent.setTextColor(parentColor.getTextColorForBackground())
        activity.tv_parent.text = item.title
    }
}
