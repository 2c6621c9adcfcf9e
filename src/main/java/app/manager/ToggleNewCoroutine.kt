/*
 * Closes, restarts or starts the timing event held by a TimingManager, then saves the result and
 * reports it on the main dispatcher. Control splits three ways: an event that is not yet timing is
 * filled in and started; a running event whose duration shouldFilter flags is rewritten in place;
 * any other running event gets an end time and a fresh Event follows it. The following event is
 * built from the explicit next values, a chained action, the auto-start setting, or left unstarted
 * with startTime 0. Each path saves through EventDBHelper before invoking action, and only the
 * last creates a second event.
 */
package app.manager

import android.content.Context
import app.log.Logger2
import app.model.Event
import common.AppUtils
import app.util.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.selvinix.solitude.data.db.EventDBHelper

/**
 * persist is passed to EventDBHelper.save for whichever event stays current. action gets null as
 * nextEvent on the first two paths, since no second event exists there.
 */
suspend fun toggleNew(
    preTypeId: String?,
    preTagIds: String?,
    preRemark: String?,
    nextTypeId: String?,
    nextTagIds: String?,
    nextRemark: String?,

    timingHelper: TimingManager,
    persist: Boolean = false,
    showChoiceDialogContext: Context? = null,
    action: ((preEvent: Event, nextEvent: Event?) -> Unit)? = null
) {
    """
                    preTypeId:String?   : $preTypeId
                    preTagIds: String?  : $preTagIds
                    preRemark: String?  : $preRemark
                    nextTypeId: String? : $nextTypeId
                    nextTagIds: String? : $nextTagIds
                    nextRemark: String? : $nextRemark
                """.trimIndent()

    val tag = "TimingManager"
    Logger2.log("-> $tag")
    Logger2.log(" -> toggleNew")

    // One timestamp is used throughout, so a finished event's endTime equals the next event's
    // startTime exactly.
    val now = DateUtils.now()
    // 默认当前任务
    val preEvent = timingHelper.currentEvent

    // 1. 任务未开始，调用后直接开始
    if (!preEvent.isTiming) {
        // Type falls back from preTypeId to nextTypeId to the stored value. For example, preTypeId
        // null and nextTypeId "b" gives "b". getDefaultTags on the next line then relies on a
        // non-null result.
        preEvent.typeId = preTypeId ?: nextTypeId ?: preEvent.typeId
        preEvent.tags = preTagIds ?: AppUtils.getDefaultTags(preEvent.typeId!!)
        preEvent.remark = preRemark ?: preEvent.remark
        // 下一个事件直接开始
        preEvent.startTime = now
        EventDBHelper.save(preEvent, persist)

        // The callback runs on the main thread. The dialog afterwards runs on the caller's
        // dispatcher and shows the event just started.
        withContext(Dispatchers.Main) {
            // fragment
            action?.invoke(preEvent, null)
        }
        // dialog
        showChoiceDialogContext?.let { timingHelper.showChoiceDialog(context = it, event = preEvent) }

        Logger2.log("1. 任务未开始，调用后直接开始")
        return
    }

    // setting-开始无问隙计时
    val autoStart = AppUtils.get(false, "config_timing_auto_start")
    Logger2.log("autoStart: $autoStart")
    // 连锁任务
    val nextAction = TimingManager.findNextAction(preEvent)
    Logger2.log("nextAction: $nextAction")
    // 当前任务持续的时间
    val preDuration = now - preEvent.startTime
    // The elapsed time alone decides whether the running event is kept as a finished record or
    // reused below.
    Logger2.log("preDuration: $preDuration")
    // 当前任务是否应该过滤
    val shouldFilter = timingHelper.shouldFilter(preDuration)
    Logger2.log("shouldFilter: $shouldFilter")

    // 2. 如果上一个任务被过滤
    //    - 重新开始上一个任务，并重新设置事件、开始时间
    if (shouldFilter) {
        Logger2.log("2. 任务被过滤了")
        // Precedence is: explicit preTypeId, then, with no nextTypeId, a chained action, then
        // auto-start, else clearing startTime. A filtered event is never ended; it is relabelled
        // and restarted or reset.
        when {
            preTypeId != null -> {
                Logger2.log("[preTypeId !=null]  重新赋值preEvent的属性和startTime")
                preEvent.typeId = preTypeId
                preEvent.tags = preTagIds ?: AppUtils.getDefaultTags(preEvent.typeId!!)
                preEvent.remark = preRemark ?: preEvent.remark
                preEvent.startTime = now
            }
            nextTypeId == null -> {
                when {
                    nextAction != null -> {
                        Logger2.log("[nextAction !=null]  重新赋值preEvent的属性和startTime")
                        preEvent.actionId = nextAction.localId
                        preEvent.typeId = nextAction.typeId
                        preEvent.tags = AppUtils.getDefaultTags(preEvent.typeId!!)
                        preEvent.estimateTime = nextAction.estimateTime
                        preEvent.startTime = now
                    }
                    autoStart -> {
                        Logger2.log("[autoStart]  重新赋值startTime")
                        preEvent.startTime = now
                    }
                    else -> {
                        Logger2.log("[else]  清空startTime")
                        // startTime 0 leaves the reused event unstarted, the same marker the final
                        // check treats as "not started".
                        preEvent.startTime = 0L
                    }
                }
            }
            else -> {
                Logger2.log("[preTypeId !=null]  重新赋值preEvent的属性和startTime")
                // With an explicit next type, the filtered event itself becomes the next event, so
                // no separate record is kept for it.
                preEvent.typeId = nextTypeId
                preEvent.tags = nextTagIds ?: AppUtils.getDefaultTags(preEvent.typeId!!)
                preEvent.remark = nextRemark ?: preEvent.remark
                preEvent.startTime = now
            }
        }
        // 更新
        EventDBHelper.save(preEvent, persist)
        withContext(Dispatchers.Main) {
            // fragment
            action?.invoke(preEvent, null)
        }
        return
    }

    // 3. 上一次任务没有被过滤，直接完成上一次计时任务
    Logger2.log("没有被过滤，完成计时")
    // Unlike the first two paths, null arguments keep the event's existing tags instead of
    // defaults.
    preEvent.typeId = if (preTypeId != null) preTypeId else preEvent.typeId
    preEvent.tags = if (preTagIds != null) preTagIds else preEvent.tags
    preEvent.remark = if (preRemark != null) preRemark else preEvent.remark
    preEvent.endTime = now

    // 4. 设置下一个任务
    Logger2.log("开始设置下一个计时")
    val nextEvent = Event()
    // The successor needs its own local id so both saves below write distinct records.
    nextEvent.localId = AppUtils.newLocalId()
    Logger2.log("3. 任务开始了，结束当前任务")
    Logger2.log("4. 设置下一个任务")

    when {
        // 4.1. 如果是点击切换的下一个任务，比如从小部件/待办项/通知栏，则直接设置
        nextTypeId != null -> {
            Logger2.log("    4.1. 如果是点击切换的下一个任务，比如从小部件/待办项/通知栏，则直接设置")
            nextEvent.startTime = now
            nextEvent.typeId = nextTypeId
            // Explicit tags win; otherwise the defaults of the new type are used.
            nextEvent.tags = if (nextTagIds != null) nextTagIds else AppUtils.getDefaultTags(nextTypeId)
            nextEvent.remark = nextRemark
        }
        else -> {
            Logger2.log("4.2. 是点击完成按钮，比如专注页/悬浮窗/常驻栏，则判断")
            when {
                // 如果是行为链，则是直接开始的
                nextAction != null -> {
                    Logger2.log("4.2.1. 是行为链")
                    nextEvent.startTime = now
                    nextEvent.actionId = nextAction.localId
                    nextEvent.typeId = nextAction.typeId
                    nextEvent.tags = AppUtils.getDefaultTags(nextEvent.typeId!!)
                    nextEvent.estimateTime = nextAction.estimateTime
                }
                // 如果开启了无间隙计时
                autoStart -> {
                    Logger2.log("4.2.2. 开启了无间隙计时")
                    nextEvent.startTime = now
                    // Auto-start continues with the finished event's type and tags, while only the
                    // remark comes from the arguments.
                    nextEvent.typeId = preEvent.typeId
                    nextEvent.tags = preEvent.tags
                    nextEvent.remark = nextRemark
                }
                // 如果上面都没有，说明只是完成了上一个计时，而不开始下一个
                else -> {
                    Logger2.log("4.2.3. 如果上面都没有，说明只是完成了上一个计时，而不开始下一个")
                    // The successor is still created and saved, but unstarted, so the final check
                    // shows no dialog for it.
                    nextEvent.startTime = 0L
                    nextEvent.typeId = preEvent.typeId
                    nextEvent.tags = preEvent.tags
                    nextEvent.remark = nextRemark
                }
            }
        }
    }
    // 更新: both saves under the manager's lock, so the ticker's currentEvent never finds the
    // moment with no running event and adds a blank one in place of the next.
    synchronized(timingHelper) {
        // The finished event is saved with persist false; only the new current event honours the
        // persist argument.
        EventDBHelper.save(preEvent, false)
        EventDBHelper.save(nextEvent, persist)
    }
    withContext(Dispatchers.Main) {
        action?.invoke(preEvent, nextEvent)
    }

    // The dialog appears only when the successor really started and a context was supplied.
    if (nextEvent.startTime > 0 && showChoiceDialogContext != null) {
        timingHelper.showChoiceDialog(context = showChoiceDialogContext, event = nextEvent)
    }
}
