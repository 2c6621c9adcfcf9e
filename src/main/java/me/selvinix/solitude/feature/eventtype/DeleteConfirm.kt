package me.selvinix.solitude.feature.eventtype

import app.manager.DataManager
import me.selvinix.solitude.data.db.EventDBHelper
import me.selvinix.solitude.data.db.EventTypeDBHelper
import app.model.Event
import common.AppUtils

/**
 * Index 0 moves relateEvents to another category via ActivityTagMover. Index 1 deletes them. Index
 * 2 deletes only the category. Any other index does nothing.
 */
class DeleteConfirm(val relateEvents: List<Event>, val activity: EventTypeEditActivity2): (Int)->Unit{
    override fun invoke(index: Int) {
        when(index){
            0->{
                AppUtils.showEventTypeDialog(activity, activity.eventType, false, null, null, ActivityTagMover(relateEvents, activity), 60)
            }
            //删除回忆
            1->{
                relateEvents.forEach {
                    //直接删除，不放入已删除中
                    EventDBHelper.delete(it, false)
                }
                //reload all for delete;
                DataManager.holder.getInstance().reload(listOf(1))

                // Category deletion comes after its events are gone.
                EventTypeDBHelper.delete(activity.eventType)
                activity.finish()
            }
            //仅删除分类
            2->{
                EventTypeDBHelper.delete(activity.eventType)
                activity.finish()
            }
            else->{
            }
        }
    }
}
