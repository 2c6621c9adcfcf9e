/*
 * Keeps one app-wide timing manager that owns the running event, which currentEvent reads from the
 * database and creates and saves when none exists. runTiming starts a loop on the main thread that
 * ticks about once a second. Each tick checks five storage lists; an empty list whose table has
 * rows for the user starts a background task, throttled per list to one every 30 seconds. Once
 * event types are loaded, each tick also refreshes notifications, posts a bus event, updates
 * widgets while the screen is on and gives a reminder when the estimated time is reached.
 * changeTimingEvent, updateTimingEvent and its aliases edit and save the running event, and
 * startTiming hands off to toggleNew.
 */
package app.manager

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.PowerManager
import android.widget.Toast
import app.log.SoundPlayer
import app.event4.BusEvent
import app.model.Event
import app.model.EventTypeItem
import app.model.TaskBean
import notification.NotificationHelper
import common.AppUtils
import app.ui.BaseActivity
import ui.ViewUtils
import com.luck.picture.lib.thread.PictureThreadUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import collections.ArrayUtils
import me.selvinix.solitude.App
import me.selvinix.solitude.data.db.ActionChainDBHelper
import me.selvinix.solitude.data.db.ActionFolderDBHelper
import me.selvinix.solitude.data.db.EventDBHelper
import me.selvinix.solitude.data.db.EventTagDBHelper
import me.selvinix.solitude.data.db.EventTypeDBHelper
import me.selvinix.solitude.data.db.PlanDBHelper
import me.selvinix.solitude.data.db.TaskDBHelper
import me.selvinix.solitude.feature.tools.widget.DialogActivity
import me.selvinix.solitude.feature.tools.widget.timing.TimingProvider
import me.selvinix.solitude.feature.tools.widget.timinglist.TimingListProvider

/**
 * The constructor is private, so getInstance is the only way to obtain a manager.
 */
class TimingManager private constructor() {

    companion object {
        /**
         * Volatile so a thread that reads instance outside the lock sees a fully built manager.
         */
        @Volatile
        private var instance: TimingManager? = null

        @JvmStatic
        fun getInstance(): TimingManager {
            // Double-checked locking: the second check inside synchronized stops two threads that
            // both saw null from each creating a manager.
            return instance ?: synchronized(this) {
                instance ?: TimingManager().also { instance = it }
            }
        }

        /**
         * Java form of [startTiming] with Kotlin's default-argument mask; every default is null, so
         * the mask changes nothing and is ignored.
         */
        @JvmStatic
        fun startTiming(manager: TimingManager, tags: String?, remark: String?, type: String?, newTags: String?,
                        newRemark: String?, context: Context?, callback: ((Event, Event?) -> Unit)?, mask: Int) =
            manager.startTiming(tags, remark, type, newTags, newRemark, context, callback)

        /**
         * Returns the action after the event's action, in the order queryByFolderId gives. It
         * returns null if the action or folder is missing, if the current action is not in the
         * list, or if it is last in a non-cyclic folder. E.g. chain [A, B, C] with the event on C:
         * the loop finds no successor, so a cyclic folder yields A and a non-cyclic one null.
         */
        fun findNextAction(event: Event): TaskBean? {
            val actionChainDb = ActionChainDBHelper
            val currentAction = actionChainDb.queryById(event.actionId) ?: return null
            val folderDb = ActionFolderDBHelper
            val folder = folderDb.queryById(currentAction.folderId) ?: return null
            val actions = actionChainDb.queryByFolderId(currentAction.folderId)

            var foundCurrent = false
            var nextAction: TaskBean? = null

            for (action in actions) {
                if (action.localId == currentAction.localId) {
                    foundCurrent = true
                    continue
                }
                if (foundCurrent) {
                    nextAction = action
                    break
                }
            }

            // If reached end and is cyclic, use first action
            if (foundCurrent && nextAction == null && folder.isCycle) {
                // actions cannot be empty here, because foundCurrent means the current action was
                // in it; a chain holding only that action returns the same action again.
                nextAction = actions[0]
            }

            return nextAction
        }
    }

    /**
     * The DataManager is fetched from StorageInitializer on the first read of storage, not when
     * the manager is built.
     */
    private val storageLazy = lazy(StorageInitializer)

    val storage: DataManager by storageLazy

    /**
     * Exposed as a plain field for Java callers; removeListener is the only member here that
     * changes it.
     */
    @JvmField
    val listeners = ArrayList<() -> Unit>()
    /**
     * Millisecond stamps of the last background load started for each list; 0 lets the first tick
     * load at once. The names do not match what they guard: lastTimingCheck guards rootEventTypes,
     * lastHistoryCheck rootFolders, lastEventCheck finishedEvents, lastOrderCheck plans and
     * lastActionCheck projects.
     */
    private var lastTimingCheck = 0L
    private var lastHistoryCheck = 0L
    private var lastEventCheck = 0L
    private var lastOrderCheck = 0L
    private var lastActionCheck = 0L
    /**
     * Handle of the tick loop; runTiming starts a new loop only when this is null or finished, so
     * repeated calls do not stack loops.
     */
    private var timingJob: Job? = null

    /**
     * Every read queries the database, and if no timing event exists it creates, saves and returns
     * a new one, so the getter is never null but can write. It holds the manager's lock, as
     * toggleNew does while it ends one event and saves the next.
     */
    @get:Synchronized
    val currentEvent: Event
        get() {
            val dao = EventDBHelper
            var event = dao.queryTimingEvent()

            if (event == null) {
                event = Event()
                event.localId = AppUtils.newLocalId()

                // A new event takes the first root event type and its tag ids; with no types
                // loaded its typeId is empty and its tags null.
                val firstEventTypeId = if (storage.rootEventTypes.isEmpty())
                    null else storage.rootEventTypes[0] as EventTypeItem

                event.typeId = firstEventTypeId?.let { it.localId } ?: ""
                event.tags = firstEventTypeId?.let { it.tagIds }
                dao.save(event, true)
            }
            return event
        }

    fun runTiming() {
        // isCompleted is also true once a cancelled loop has ended, so a cancelled loop can be
        // restarted here.
        if (timingJob == null || timingJob?.isCompleted == true) {
            // Runs on Dispatchers.Main, so the table queries and storage reads of every tick
            // happen on the main thread.
            timingJob = CoroutineScope(Dispatchers.Main).launch {
                while (true) {
                    val currentJob = coroutineContext[Job]
                    // Ends the otherwise endless loop once the job is cancelled.
                    if (currentJob?.isActive == false) break

                    // Reload data that is still empty, at most once every 30 seconds
                    if (storage.projects.isNullOrEmpty()) {
                        // The stamp is set only when the table has rows, so while the table is
                        // empty the query repeats every tick; once a load starts, the next attempt
                        // for that list waits 30000 ms.
                        if (System.currentTimeMillis() - lastActionCheck > 30000) {
                            if (TaskDBHelper.queryByUser().size > 0) {
                                // Launched in GlobalScope, so the load is not cancelled along with
                                // timingJob and can outlive the loop.
                                GlobalScope.launch(block = TimingTask1Coroutine(this@TimingManager, null) as suspend CoroutineScope.() -> Unit)
                                lastActionCheck = System.currentTimeMillis()
                            }
                        }
                    }

                    if (storage.rootFolders.isNullOrEmpty()) {
                        if (System.currentTimeMillis() - lastHistoryCheck > 30000) {
                            if (EventTagDBHelper.queryByUser().size > 0) {
                                GlobalScope.launch(block = TimingTask2Coroutine(this@TimingManager, null) as suspend CoroutineScope.() -> Unit)
                                lastHistoryCheck = System.currentTimeMillis()
                            }
                        }
                    }
                    if (storage.finishedEvents.isNullOrEmpty()) {
                        if (System.currentTimeMillis() - lastEventCheck > 30000) {
                            if (EventDBHelper.queryByUser().size > 0) {
                                GlobalScope.launch(block = TimingTask3Coroutine(this@TimingManager, null) as suspend CoroutineScope.() -> Unit)
                                lastEventCheck = System.currentTimeMillis()
                            }
                        }
                    }
                    if (storage.plans.isNullOrEmpty()) {
                        if (System.currentTimeMillis() - lastOrderCheck > 30000) {
                            if (PlanDBHelper.queryByUser().size > 0) {
                                GlobalScope.launch(block = TimingTask4Coroutine(this@TimingManager, null) as suspend CoroutineScope.() -> Unit)
                                lastOrderCheck = System.currentTimeMillis()
                            }
                        }
                    }

                    // Everything in the else branch needs event types loaded; until then a tick
                    // only starts loads.
                    if (storage.rootEventTypes.isNullOrEmpty()) {
                        if (System.currentTimeMillis() - lastTimingCheck > 30000) {
                            if (EventTypeDBHelper.queryByUser().size > 0) {
                                GlobalScope.launch(block = TimingTask5Coroutine(this@TimingManager, null) as suspend CoroutineScope.() -> Unit)
                                lastTimingCheck = System.currentTimeMillis()
                            }
                        }
                    } else {
                        val config_show_notification = AppUtils.get(false, "config_show_notification") as Boolean
                        if (config_show_notification) NotificationHelper.showTimerNotification()

                        val config_show_notification_timer2 = AppUtils.get(false, "config_show_notification_timer2") as Boolean
                        if (config_show_notification_timer2) NotificationHelper.showTimingNotification()

                        // Posted on every tick while event types are loaded.
                        org.greenrobot.eventbus.EventBus.getDefault().post(BusEvent(8))
                        PictureThreadUtils.runOnUiThread(TimingTasksRunner(this@TimingManager))

                        // Widget broadcasts go out only while the screen is on; the timing-list
                        // widget also needs its real-time refresh setting.
                        if ((ViewUtils.appContext().getSystemService(Context.POWER_SERVICE) as PowerManager).isScreenOn) {
                            App.DaoProvider.getAppContext().sendBroadcast(
                                Intent(App.DaoProvider.getAppContext(), TimingProvider::class.java).also {
                                    it.action = "me_selvinix_solitude_all_update"
                                }
                            )
                        }
                        if ((ViewUtils.appContext().getSystemService(Context.POWER_SERVICE) as PowerManager).isScreenOn
                            && AppUtils.get(false, "widget_timing_list_real_time_refresh") as Boolean) {
                            if ((ViewUtils.appContext().getSystemService(Context.POWER_SERVICE) as PowerManager).isScreenOn) {
                                App.DaoProvider.getAppContext().sendBroadcast(
                                    Intent(App.DaoProvider.getAppContext(), TimingListProvider::class.java).also {
                                        it.action = "me_selvinix_solitude_all_update"
                                    }
                                )
                            }
                        }

                        // Remind once when the estimated end time is reached
                        val event = currentEvent
                        // The window is now to now + 1000 ms, the length of one tick, so the
                        // reminder fires on the tick whose window covers estimateEnd. E.g. start
                        // 10000 and estimate 5000 give estimateEnd 15000, which fires on a tick at
                        // 14200 (latest 15200) but not at 15200.
                        val now = System.currentTimeMillis()
                        val latest = System.currentTimeMillis() + 1000
                        val estimateEnd = event.startTime + event.estimateTime
                        // With an estimate of 0, estimateEnd is the start time, which is already
                        // past, so no reminder fires.
                        if (now <= estimateEnd && estimateEnd <= latest) {
                            val estimate_remind_by_speak: Int = if (AppUtils.get(false, "estimate_remind_by_speak") as Boolean) 1 else 0
                            val sound_type = AppUtils.get(estimate_remind_by_speak, "sound_type") as Int
                            // 1 speaks the event type's title between the configured start and end
                            // texts; 2 to 4 play sounds 1 to 3; any other value, including 0,
                            // plays nothing.
                            when (sound_type) {
                                1 -> {
                                    var text = AppUtils.get("播报开始", "speak_text_start") as String + "... "
                                    text += storage.eventTypeMap[event.typeId]?.title + "的预估时间到了"
                                    text += "... " + AppUtils.get("播报结束", "speak_text_end") as String
                                    TextSpeaker.getInstance().speak(text)
                                }
                                2 -> SoundPlayer.getInstance(ViewUtils.appContext()).playSound(1)
                                3 -> SoundPlayer.getInstance(ViewUtils.appContext()).playSound(2)
                                4 -> SoundPlayer.getInstance(ViewUtils.appContext()).playSound(3)
                            }
                        }
                    }
                    // delay suspends rather than blocks, so the main thread stays free between
                    // ticks; the real period is 1000 ms plus the tick's own work.
                    delay(1000)
                }
            }
        }
    }

    /**
     * Returns true when the duration in milliseconds is at or under the event_filter_seconds
     * setting, and then shows a toast on the main thread. E.g. with 5 seconds set, a 5000 ms event
     * is filtered and a 5001 ms one is kept. At 0, only durations of 0 or less are filtered.
     */
    suspend fun shouldFilter(eventDuration: Long): Boolean {
        val filterSeconds = AppUtils.get(0, "event_filter_seconds") as Int
        // The 1000L makes the product a Long before the comparison.
        val shouldFilter = eventDuration <= filterSeconds * 1000L
        if (shouldFilter) {
            withContext(Dispatchers.Main) {
                Toast.makeText(App.DaoProvider.getAppContext(),
                    "已过滤${filterSeconds}秒及以内的事件，可去[个性化]中修改", Toast.LENGTH_SHORT).show()
            }
        }
        return shouldFilter
    }

    /**
     * Runs entirely on the caller's thread. Because currentEvent creates an event when none is
     * timing, calling this with no running event saves a new event that already has block applied.
     */
    fun updateTimingEvent(block: (Event) -> Unit) {
        val event = currentEvent
        block(event)
        EventDBHelper.save(event)
        val config_show_notification = AppUtils.get(false, "config_show_notification") as Boolean
        if (config_show_notification) NotificationHelper.showTimerNotification()
        org.greenrobot.eventbus.EventBus.getDefault().post(BusEvent(0, ArrayUtils.addFlags(intArrayOf(16), 0)))
        ArrayUtils.clearCache()
    }

    /**
     * Acts only when the event has no action. A BaseActivity gets the event type picker in place;
     * any other context opens DialogActivity. The switch to Main is needed because callers run it
     * from GlobalScope coroutines.
     */
    suspend fun showChoiceDialog(context: Context, event: Event) {
        if (event.actionId.isNullOrEmpty()) {
            withContext(Dispatchers.Main) {
                if (context is BaseActivity) {
                    AppUtils.showEventTypePicker(context, null)
                } else {
                    DialogActivity.start(context, 0)
                }
            }
        }
    }

    /**
     * A null argument leaves that field unchanged, so only the given values are written. All work
     * runs in a GlobalScope coroutine, so this returns at once, and the callback runs later off
     * the main thread, always with true.
     */
    fun changeTimingEvent(
        typeId: String? = null,
        tags: String? = null,
        actionId: String? = null,
        remark: String? = null,
        showDialog: Boolean = true,
        context: ContextWrapper? = null,
        callback: ((Boolean, Event) -> Unit)? = null
    ) {
        GlobalScope.launch {
            val event = currentEvent
            typeId?.let { event.typeId = it }
            tags?.let { event.tags = it }
            actionId?.let { event.actionId = it }
            remark?.let { event.remark = it }
            EventDBHelper.save(event)
            if (showDialog && context != null) showChoiceDialog(context, event)
            callback?.invoke(true, event)
        }
    }

    /**
     * Reads through currentEvent, so each check queries the database and may create and save an
     * event.
     */
    val isTiming2: Boolean get() = this.currentEvent.isTiming

    /**
     * Starts, stops or switches timing through [toggleNew] off the main thread. tags and remark go
     * to the current event; type, newTags and newRemark to the event that follows. With a context
     * the choice dialog may follow. The callback gets the event current before the toggle and the
     * next event (null when the current one just started).
     */
    fun startTiming(
        tags: String? = null,
        remark: String? = null,
        type: String? = null,
        newTags: String? = null,
        newRemark: String? = null,
        context: Context? = null,
        callback: ((Event, Event?) -> Unit)? = null
    ) {
        GlobalScope.launch {
            toggleNew(null, tags, remark, type, newTags, newRemark, this@TimingManager, true, context, callback)
        }
    }

    /** Makes sure the per-second tick runs, e.g. when the main screen resumes. */
    fun refresh() = runTiming()

    /** Changes the running event the way [updateTimingEvent] does; used by the type picker. */
    fun updateCurrent(block: (Event) -> Unit) = updateTimingEvent(block)

    /** Changes the running event the way [updateTimingEvent] does; used by the action picker. */
    fun post(block: (Event) -> Unit) = updateTimingEvent(block)

    /**
     * Removes by equality, which for a lambda means the same instance that was added.
     */
    fun removeListener(listener: () -> Unit) {
        listeners.remove(listener)
    }
}
