/*
 * Starts or stops the timer on TimingManager's current event, saving through EventDBHelper and
 * running the callback on the main dispatcher. An event with start time 0 is idle and is started
 * now; a running one is stopped. When stopping, the elapsed time is compared with the configured
 * filter seconds. A longer run gets an end time and is followed by a new event built from the next
 * action, the caller's WhenFinish values or the previous type. A shorter run is not closed: the
 * same event is reset in place and a toast is shown.
 */
package app.manager

import android.widget.Toast
import app.event4.BusEvent
import org.greenrobot.eventbus.EventBus
import app.log.Logger2
import app.model.Event
import common.AppUtils
import collections.ArrayUtils
import app.util.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.selvinix.solitude.App
import me.selvinix.solitude.data.db.EventDBHelper

suspend fun TimingManager.toggleTiming(
        remark:String? = null,
        typeId:String? = null,
        tags:String? = null,
        newStartTime:Long? = null,
        newTypeIdTimingWhenFinish:String? = null,
        newRemarkTimingWhenFinish:String? = null,
        newTagsTimingWhenFinish:String? = null,
        callback: ((event: Event) -> Unit)? = null
) {
    // One timestamp serves as the end of the stopped event and the start of the next, so the two
    // meet without a gap.
    val curUTCTime: Long = DateUtils.now()
    val event = currentEvent
    // These overrides are applied before the idle check, so they change whichever event is then
    // started or stopped.
    if (remark!=null){
        event.remark = remark
    }
    if (typeId!=null) {
        event.typeId = typeId
    }
    if (tags!=null) {
        event.tags = tags
    }
    if (newStartTime!=null){
        event.startTime = newStartTime
    }
    val s =event.startTime
    // Zero start time is the idle marker used throughout, including for the follow-up events
    // below.
    if (s == 0L) { //表示没有运行事件
        //关注事件
        //没有运行的事件
        event.startTime = curUTCTime
        if (newTypeIdTimingWhenFinish!=null){
            event.typeId = newTypeIdTimingWhenFinish
            event.tags = AppUtils.getDefaultTags(event.typeId)
            event.remark = newRemarkTimingWhenFinish
            event.tags =  newTagsTimingWhenFinish
        }
        EventDBHelper.save(event)
        withContext(Dispatchers.Main) { callback?.invoke(event) }
    } else {
        //停止事件
        val autoNextAction = AppUtils.get(false, "config_timing_auto_start") as Boolean
        // With the default of 0, any run of at least 1 ms passes the threshold check.
        val filter = (AppUtils.get(0, "event_filter_seconds") as Number).toInt()
        val nextAction = TimingManager.findNextAction(event)
        Logger2.log("(curUTCTime-event.startTime):" + (curUTCTime - event.startTime) + " ----  filterSeconds:" + filter)
        var tempEvent: Event?
        if (curUTCTime - event.startTime > filter * 1000) {
            // Only runs longer than filter*1000 ms reach here; with filter 60, a 45 s run (45000 ≤
            // 60000) or one of exactly 60 s goes to the short-run branch.
            event.endTime = curUTCTime
            if (newTypeIdTimingWhenFinish!=null) {
                storage.finishedEvents.add(event)
            }
            //更新数据库
            EventDBHelper.save(event, false)
            val eventTypeId = event.typeId
            //创建新事件
            tempEvent = Event()
            tempEvent.localId = AppUtils.newLocalId()
            val timing = AppUtils.get(false, "config_timing_auto_start") as Boolean //是否自动下一个事件
            // A pending next action wins unless the caller supplied a replacement type.
            if (nextAction != null && newTypeIdTimingWhenFinish==null) {
                //有代办下事件
                tempEvent.startTime = curUTCTime
                tempEvent.actionId = nextAction.localId
                tempEvent.typeId = nextAction.typeId
                tempEvent.tags = AppUtils.getDefaultTags(tempEvent.typeId)
                tempEvent.estimateTime = nextAction.estimateTime
            } else {
                //创建默认事件
                tempEvent.startTime = if (!timing && newTypeIdTimingWhenFinish==null) 0 else curUTCTime
                if (newTypeIdTimingWhenFinish!=null) {
                    tempEvent.typeId = newTypeIdTimingWhenFinish
                } else {
                    tempEvent.typeId = eventTypeId
                }
                tempEvent.remark = newRemarkTimingWhenFinish
                tempEvent.tags = newTagsTimingWhenFinish ?: AppUtils.getDefaultTags(tempEvent.typeId)
            }
            Logger2.log("toggle 5 -> " + tempEvent.startTime + " -- " + (EventDBHelper.queryById(tempEvent.localId) == null))
            EventDBHelper.save(tempEvent, false) //!!!!!!不要回调
            val e: Event? = EventDBHelper.queryTimingEvent()
            // The bus post and reload follow both saves, so listeners see the stopped and the new
            // event together.
            EventBus.getDefault().post(BusEvent(9))
            DataManager.holder.getInstance().launchReload(ArrayUtils.addFlags(intArrayOf(1), 0))
            // The callback fires only when the new event is actually running.
            if (tempEvent.startTime != 0L) {
                withContext(Dispatchers.Main) { callback?.invoke(tempEvent) }
                Logger2.log("toggle 6 :" + e?.startTime)
            }
        } else {
            //短期内不做操作
            withContext(Dispatchers.Main) { Toast.makeText(App.appContext,"自动过滤"+filter+"秒及以内的事件，可去[个性化]中修改", Toast.LENGTH_SHORT).show()}
                //如果修正-》就时间修一下，代办选一下
            tempEvent = event

            // Short runs are discarded rather than closed: the start time moves to now instead of
            // recording an end time.
            if (newTypeIdTimingWhenFinish!=null) {
                tempEvent.typeId = newTypeIdTimingWhenFinish
                tempEvent.tags = AppUtils.getDefaultTags(tempEvent.typeId)
                tempEvent.startTime = curUTCTime
                tempEvent.remark = newRemarkTimingWhenFinish
                tempEvent.tags = newTagsTimingWhenFinish
            } else {
                if (nextAction != null) {
                    tempEvent.actionId = nextAction.localId
                    tempEvent.typeId = nextAction.typeId
                    tempEvent.tags = AppUtils.getDefaultTags(tempEvent.typeId)
                    tempEvent.estimateTime = nextAction.estimateTime
                }
                // Without a next action or auto-start, the event returns to idle (0).
                tempEvent.startTime = if (nextAction == null && !autoNextAction) 0L else curUTCTime
            }
            EventDBHelper.save(tempEvent)
        }
    }
}
