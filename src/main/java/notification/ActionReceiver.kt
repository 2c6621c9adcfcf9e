package notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.event2.TaskUtilsKt
import app.manager.DataManager
import app.manager.TimingManager
import common.AppUtils
import me.selvinix.solitude.App
import me.selvinix.solitude.MainActivity
import me.selvinix.solitude.feature.tools.widget.DialogActivity

/**
 * Receives the broadcasts of the timer notifications (ids 23 and 24) and of the float-window
 * restore notice; registered in App for the nine solitude_* actions.
 */
class ActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val timingManager = TimingManager.getInstance()
        when (intent.action) {
            // The switch icon may be stale, so begin only starts and end only stops.
            "solitude_action_begin" -> if (timingManager.currentEvent.startTime == 0L) timingManager.startTiming(context = App.instance)
            "solitude_action_end" -> if (timingManager.currentEvent.startTime > 0L) timingManager.startTiming(context = App.instance)
            "solitude_action_next" -> switchType(timingManager, 1)
            "solitude_action_pre" -> switchType(timingManager, -1)
            "solitude_arrow_left" -> movePage(-1)
            "solitude_arrow_right" -> movePage(1)
            // Starts timing the tapped type, finishing the running event first.
            "solitude_update_type_id" -> intent.getStringExtra("typeId")?.let { timingManager.startTiming(type = it) }
            "solitude_action_restore_float" -> context.startActivity(
                Intent(context, MainActivity::class.java).setAction("action_restore_float").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            "solitude_timing" -> DialogActivity.start(context, 4)
        }
    }

    /**
     * Gives the current event the next (step 1) or previous (step -1) active type, wrapping at
     * either end; the running time is kept.
     */
    private fun switchType(timingManager: TimingManager, step: Int) {
        val types = TaskUtilsKt.flattenTasks(DataManager.holder.getInstance().rootEventTypes as List<app.model.EventTypeItem>, 0)
        if (types.isEmpty()) return
        // indexOfFirst gives -1 when the current type is not in the list.
        val index = types.indexOfFirst { it.localId == timingManager.currentEvent.typeId }
        // With 4 types, step 1 from index 3 wraps to 0; from an unknown type (-1), next gives 0
        // and back gives floorMod(-2, 4) = 2.
        val next = types[Math.floorMod(index + step, types.size)]
        // The tags are reset to the new type's defaults, and no dialog is shown.
        timingManager.changeTimingEvent(typeId = next.localId, tags = AppUtils.getDefaultTags(next.localId), showDialog = false)
    }

    /**
     * Pages the multi-type notification by five types, staying within the first and last page.
     */
    private fun movePage(step: Int) {
        val data = DataManager.holder.getInstance()
        // An empty setting means every type is shown; otherwise only listed ids that still exist
        // in eventTypeMap are counted.
        val ids = AppUtils.get("", "notification_timing2_type_ids") as String
        val count = if (ids.isEmpty()) TaskUtilsKt.flattenTasks(data.rootEventTypes as List<app.model.EventTypeItem>, null).size
        else ids.split(",").count { data.eventTypeMap.containsKey(it) }
        // Five types per page: 11 types give pages 0 to 2; no types gives only page 0.
        val lastPage = maxOf(0, (count - 1) / 5)
        val position = AppUtils.get(0, "notification_timing2_type_position") as Int
        AppUtils.put((position + step).coerceIn(0, lastPage), "notification_timing2_type_position")
        // Redraws the notification with the stored page.
        NotificationHelper.showTimingNotification()
    }
}
