/*
 * Keeps the current user's Event rows consistent in the local DAO store: queries by user and
 * status, inserts or updates with bookkeeping fields, deletes, and trims overlapping events when a
 * new event covers a time range. cover and cover2 count the records a new range would swallow and,
 * at or above a threshold, show a confirm dialog on the main thread before running the private
 * cover or realCover. Those routines trim, split or delete neighbours with save/delete passing
 * false so no reload is dispatched, then save the new event with dispatch on, so one reload
 * follows the whole batch.
 */
package me.selvinix.solitude.data.db

import app.ui.BaseActivity
import collections.ArrayUtils
import util.ColorUtils
import app.util.DateUtils
import app.log.Logger2
import app.date.DateFormatter
import app.manager.DataManager
import app.manager.TimingManager
import app.manager.UserManager
import me.selvinix.solitude.App
import me.selvinix.solitude.data.dao.EventDao
import app.model.Event
import common.AppUtils
import widget.TimingListFactory
import widget.TimingListWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 事件库操作
 */
object EventDBHelper {

    const val TAG = "EventDBHelper"

    /**
     * 覆盖之前的记录,以startUTCTime跟endUTCTime之间时间的记录为准
     */
    fun cover(context: BaseActivity, startUTCTime: Long, endUTCTime: Long,
              newEvent: Event, listener: (Boolean) -> Unit) {
        // Passes true as the third argument here, while cover2 passes false; dataList feeds both
        // the size check and the private cover below.
        val dataList = ArrayUtils.queryEvents(startUTCTime, endUTCTime, true)
        // Over 10 records the work waits for the confirm callback, and listener fires only from
        // there; at 10 or fewer it runs at once on the caller's thread.
        if (dataList.size > 10) {
            ColorUtils.runOnMain {
                AppUtils.showConfirmDialog(context, 0,
                        "危险操作警告",
                        "覆盖的记录数量已经超过10条，该操作会导致所有被完全覆盖的事件被删除，是否继续？",
                        "确定",
                        "取消",
                        null
                ) {
                    cover(dataList, startUTCTime, endUTCTime, newEvent)
                    listener.invoke(true)
                }
            }
        } else {
            cover(dataList, startUTCTime, endUTCTime, newEvent)
            listener.invoke(true)
        }

        // Runs right after the branch, so in the dialog case it logs before the user has
        // confirmed.
        Logger2.log("测试77 -- ${DateUtils.format(startUTCTime, DateFormatter.INSTANCE.dateTime())} -- ${DateUtils.format(endUTCTime, DateFormatter.INSTANCE.dateTime())}  ${dataList.size}")
    }

    /**
     * 覆盖之前的记录,以start跟end之间时间的记录为准
     */
    fun cover2(context: BaseActivity, newEvent: Event, coverListener: (() -> Unit)? = null) {
        val start: Long = newEvent.startTime
        // An endTime of 0 is measured up to now, so an event still running covers everything from
        // its start to the present.
        val end: Long = if (newEvent.endTime == 0L) System.currentTimeMillis() else newEvent.endTime
        val dataList = ArrayUtils.queryEvents(start, end, false)
        var size = 0
        if(dataList.isNotEmpty()){
            for (item in dataList) {
                // Counts only records lying fully inside [start, end] and not equal to newEvent,
                // i.e. the ones realCover would delete. A record spanning 5..40 against 10..30 is
                // trimmed, not counted.
                if(item.startTime >= start && item.endTime <= end && item != newEvent){
                    // Throws instead of letting the counter wrap past Int.MAX_VALUE into a
                    // negative that would skip the warning.
                    if (++size < 0) throw ArithmeticException("Count overflow has happened.")
                }
            }
        }
        // With COVER_WARNING_SIZE at 1, any fully covered record brings up the dialog; only trims
        // or splits run without it.
        if (size >= COVER_WARNING_SIZE) {
            ColorUtils.runOnMain {
                AppUtils.showConfirmDialog(context, 0,
                        "危险操作警告",
                        "覆盖的记录数量已经超过 <font color=\"red\">${size}</font> 条，该操作会导致所有被完全覆盖的事件被删除，是否继续？",
                        "确定",
                        "取消",
                        null
                ) {
                    realCover(dataList, newEvent)
                    coverListener?.invoke()
                }
            }
        } else {
            realCover(dataList, newEvent)
            coverListener?.invoke()
        }
    }

    /**
     * Runs on the IO dispatcher and hashes the concatenated updateTime values of every row whose
     * status is not 4, with no user filter, so any change to an updateTime changes the digest.
     */
    suspend fun getMD5(): String = withContext(Dispatchers.IO){
        // Status 4 is the mark that delete leaves on rows it does not remove outright.
        val dataList = App.DaoProvider.getEventDao2().queryBuilder().where(EventDao.Properties.DataStatus.notEq(4)).list()
        var sb: StringBuilder = StringBuilder()
        for (item in dataList) {
            sb.append(item.updateTime)
        }
        AppUtils.md5(sb.toString())
    }

    /**
     * Any query exception is swallowed and an empty list comes back, so callers cannot tell
     * failure from no data.
     */
    fun queryByUser(): MutableList<Event> {
        try {
            return App.DaoProvider.getEventDao2()
                    .queryBuilder()
                    .where(EventDao.Properties.UserId.eq((UserManager.chartManager.getInstance().currentUser?.uuid).orEmpty()))
                    .where(EventDao.Properties.DataStatus.notEq(4))
                    .list()
        } catch (e: Exception) {
        }
        return ArrayList()
    }

    /**
     * Unlike queryByUser, this keeps status-4 rows and lets exceptions propagate.
     */
    fun queryByUserNotFilterDelete(): MutableList<Event> {
        return App.DaoProvider.getEventDao2()
                .queryBuilder()
                .where(EventDao.Properties.UserId.eq((UserManager.chartManager.getInstance().currentUser?.uuid).orEmpty()))
                .list()
    }

    fun queryCount(): Long {
        try {
            return App.DaoProvider.getEventDao2()
                    .queryBuilder()
                    .where(EventDao.Properties.UserId.eq((UserManager.chartManager.getInstance().currentUser?.uuid).orEmpty()))
                    .where(EventDao.Properties.DataStatus.notEq(4))
                    .count()
        } catch (e: Exception) {
        }
        return 0
    }

    /**
     * Returns only finished events (endTime not 0), oldest start first; errors are logged and
     * yield an empty list.
     */
    fun queryDataByUser(): MutableList<Event> {
        try {
            return App.DaoProvider.getEventDao2()
                    .queryBuilder()
                    .where(EventDao.Properties.UserId.eq((UserManager.chartManager.getInstance().currentUser?.uuid).orEmpty()))
                    .where(EventDao.Properties.DataStatus.notEq(4))
                    .where(EventDao.Properties.EndTime.notEq(0))
                    .orderAsc(EventDao.Properties.StartTime)
                    .list()
        } catch (e: Exception) {
            Logger2.log("queryDataByUser error:${e.localizedMessage}")
        }
        return ArrayList()
    }

    /**
     * Finds the event still being timed: rows of this user, not status 4, with attr 0 and endTime
     * or startTime equal to 0, newest created first.
     */
    fun queryTimingEvent(): Event? {
        if (!UserManager.chartManager.getInstance().isLoggedIn()) return null
        val dataList = App.DaoProvider.getEventDao2()
                .queryBuilder()
                .where(EventDao.Properties.UserId.eq((UserManager.chartManager.getInstance().currentUser?.uuid).orEmpty()))
                .where(EventDao.Properties.DataStatus.notEq(4))
                .whereOr(EventDao.Properties.EndTime.eq(0L), EventDao.Properties.StartTime.eq(0L))
                .where(EventDao.Properties.Attr.eq(0))
                .orderDesc(EventDao.Properties.CreateTime)
                .list()
        Logger2.log("""list-size:${dataList.size}""")
        if (dataList.size == 0) {
            return null
        }

        // A single candidate is returned untouched; cleanup only happens when several exist.
        if (dataList.size == 1) {
            return dataList[0]
        }

        var rel: Event? = null
        // Keeps the newest candidate that has a real start; if none started, the oldest (last in
        // descending order) is kept.
        for (item in dataList) {
            if (item.startTime > 0) {
                rel = item
                break
            }
        }
        if (rel == null) {
            rel = dataList.last()
        }

        // Every other candidate is removed with pureDelete, physically, skipping status marks and
        // reload, so at most one timing event is left.
        for (item in dataList) {
            if (item != rel) {
                pureDelete(item)
            }
        }
        return rel
    }

    /**
     * A new row (no stored copy under its localId) gets a fresh localId, the current user, status
     * 2 and createTime equal to updateTime. An existing row of status 0 becomes 3; other statuses
     * keep whatever the entity carries. attr is forced to 0 on both paths.
     */
    fun save(entity: Event, isDispatchRefresh: Boolean = true) {
        val old = queryById(entity.localId)
        if (old == null) {
            entity.localId = AppUtils.newLocalId()
            entity.userId = UserManager.chartManager.getInstance().currentUser?.uuid
            entity.attr = 0

            entity.dataStatus = 2
            entity.createTime = DateUtils.now()
            entity.updateTime = entity.createTime
            pureInsert(entity)
        } else {
            if (old.dataStatus == 0)
                entity.dataStatus = 3
            entity.attr = 0
            entity.updateTime = DateUtils.now()
            pureUpdate(entity)
        }
        // Flags the widget side to reload its list on the next refresh.
        TimingListFactory.useLiveData = true
        TimingListWidget.firstLoad = true
        Logger2.log("save - dispatch:$isDispatchRefresh")
        if (isDispatchRefresh) {
            DataManager.holder.getInstance().launchReload(ArrayUtils.addFlags(intArrayOf(1), 0))
        }
    }

    /**
     * Same insert/update bookkeeping as save, except attr is left as the caller set it on update,
     * no widget flags are touched, and the reload tag is chosen by the caller; null skips the
     * reload.
     */
    fun save2(entity: Event, dispatchTag: Int? = 1) {
        val old = queryById(entity.localId)
        if (old == null) {
            entity.localId = AppUtils.newLocalId()
            entity.userId = UserManager.chartManager.getInstance().currentUser?.uuid
            entity.attr = 0

            entity.dataStatus = 2
            entity.createTime = DateUtils.now()
            entity.updateTime = entity.createTime
            pureInsert(entity)
        } else {
            if (old.dataStatus == 0)
                entity.dataStatus = 3
            entity.updateTime = DateUtils.now()
            pureUpdate(entity)
        }
        if (dispatchTag != null) {
            DataManager.holder.getInstance().launchReload(ArrayUtils.addFlags(intArrayOf(dispatchTag), 0))
        }
    }

    private fun cover(dataList: List<Event>,
                      start: Long, end: Long, event2: Event) {
        // dataList is taken to be ordered by time, since the many-record branch treats first and
        // last as the only records that can stick out of the range.
        when (dataList.size) {
            0 -> {

            }
            1 -> {
                //单条件
                val ob = dataList[0]
                Logger2.log("LOGCAT", "测试88 --${ob.startTime} ${ob.endTime} |  $start $end")
                when {
                    // Record wraps the range: e.g. ob 10..50 with range 20..30 gives ob 10..20 and
                    // a clone with a new localId at 30..50. The clone is taken before ob is
                    // trimmed, so it keeps the original end.
                    ob.startTime < start && ob.endTime > end -> {
                        val sp = ob.clone()
                        //左右都在范围内
                        ob.endTime = start
                        save(ob, false)

                        sp.localId = AppUtils.newLocalId()
                        sp.startTime = end
                        save(sp, false)
                    }

                    ob.startTime >= start && ob.endTime <= end -> {
                        //左右都被包含覆盖,删除
                        delete(ob, false)
                    }
                    // Reached only when ob is not both wider on each side nor inside, so a start
                    // before the range here means its end falls within it.
                    ob.startTime < start -> {
                        //左边在范围内
                        ob.endTime = start
                        save(ob, false)
                    }
                    ob.endTime > end -> {
                        //右边在范围内
                        ob.startTime = end
                        save(ob, false)
                    }
                }
            }
            else -> {
                //多条件
                val first = dataList.first()
                val last = dataList.last()
                // Only the edges can overhang: first is cut to end at start and last to begin at
                // end; everything lying wholly inside is deleted next.
                if (first.startTime < start) {
                    first.endTime = start
                    save(first, false)
                }
                if (last.endTime > end) {
                    last.startTime = end
                    save(last, false)
                }

                val list = ArrayList<Event>()
                //内部完全覆盖的数据
                for (item in dataList) {
                    if (item.startTime >= start && item.endTime <= end) {
                        //完全在范围内
                        list.add(item)
                    }
                }

                //其余数据,全部删除,因为已经被完全覆盖了.
                for (item in list) {
                    delete(item, false)
                }
            }
        }
        //添加一个分离开的数据
        save(event2, true)
    }

    /**
     * Rows of status 0 or 3 are kept as status-4 marks with a fresh updateTime, and all other rows
     * are physically removed. Does nothing when no stored row matches the localId, including the
     * reload.
     */
    fun delete(entity: Event, dispatch: Boolean = true) {
        val old = queryById(entity.localId)
        if (old != null) {
            //状态为0或3的记录只标记为删除(4),其余直接删除
            if (old.dataStatus != 3 && old.dataStatus != 0) {
                pureDelete(old)
            } else {
                old.dataStatus = 4
                old.updateTime = DateUtils.now()
                pureUpdate(old)
            }
            if (dispatch) {
                DataManager.holder.getInstance().launchReload(ArrayUtils.addFlags(intArrayOf(1), 0))
            }
        }
    }

    fun pureDelete(entities: List<Event>) {
        App.DaoProvider.getEventDao2().deleteInTx(entities)
    }

    fun pureDelete(entity: Event) {
        App.DaoProvider.getEventDao2().delete(entity)
    }

    /**
     * If the batch insert throws, falls back to one insert per item, skipping those whose localId
     * already loads, so rows already stored are not inserted twice.
     */
    fun pureInsert(entities: List<Event>) {
        try {
            // filterNotNull only affects the batch; the fallback loop walks the original list.
            App.DaoProvider.getEventDao2().insertInTx(entities.filterNotNull())
        } catch (e: Exception) {
            for (item in entities) {
                val old = queryById(item.localId)
                if (old == null) {
                    App.DaoProvider.getEventDao2().insert(item)
                }
            }
        }
    }

    fun pureInsert(entity: Event) {
        App.DaoProvider.getEventDao2().insert(entity)
    }

    fun pureUpdate(entities: List<Event>) {
        App.DaoProvider.getEventDao2().updateInTx(entities)
    }

    fun pureUpdate(entity: Event) {
        App.DaoProvider.getEventDao2().update(entity)
    }

    fun queryAll(): MutableList<Event> {
        val list = App.DaoProvider.getEventDao2()
                .queryBuilder()
                .orderAsc(EventDao.Properties.StartTime)
                .list()
        return list
    }

    /**
     * Direct primary-key load by localId; returns null when no row matches.
     */
    fun queryById(id: String?): Event? {
        val ob = App.DaoProvider.getEventDao2()
                .load(id)
        return ob
    }

    /**
     * Same trimming, splitting and deleting as the private cover, with the range derived from
     * newEvent itself, then the timing event is adjusted before newEvent is saved with reload on.
     */
    fun realCover(list: List<Event>, newEvent: Event) {
        // The stored copy of newEvent itself (same localId) is neither trimmed nor split.
        val list = list.filter { it != newEvent }
        val start: Long = newEvent.startTime
        // Same endTime 0 rule as cover2, so the count there and the edits here use the same end.
        val end: Long = if (newEvent.endTime == 0L) System.currentTimeMillis() else newEvent.endTime
        when (list.size) {
            0 -> {

            }
            1 -> {
                //单条件
                val ob = list[0]
                when {
                    ob.startTime < start && ob.endTime > end -> {
                        val sp = ob.clone()
                        //左右都在范围内
                        ob.endTime = start
                        // Here the clone gets its new localId and start before either save, so ob
                        // and its tail piece are written back to back.
                        sp.localId = AppUtils.newLocalId()
                        sp.startTime = end
                        save(ob, false)
                        save(sp, false)
                    }
                    ob.startTime >= start && ob.endTime <= end -> {
                        //左右都被包含覆盖,删除
                        delete(ob, false)
                    }
                    ob.startTime < start -> {
                        //左边在范围内
                        ob.endTime = start
                        save(ob, false)
                    }
                    ob.endTime > end -> {
                        //右边在范围内
                        ob.startTime = end
                        save(ob, false)
                    }
                }
            }
            else -> {
                //多条件
                val first = list.first()
                val last = list.last()
                if (first.startTime < start) {
                    first.endTime = start
                    save(first, false)
                }
                if (last.endTime > end) {
                    last.startTime = end
                    save(last, false)
                }

                val coveredList = ArrayList<Event>()
                //内部完全覆盖的数据
                for (item in list) {
                    if (item.startTime >= start && item.endTime <= end) {
                        //完全在范围内
                        coveredList.add(item)
                    }
                }

                //其余数据,全部删除,因为已经被完全覆盖了.
                for (item in coveredList) {
                    delete(item, false)
                }
            }
        }
        //当前事件的处理
        val old = TimingManager.getInstance().currentEvent
        if (newEvent != old) {
            val oldStart = old.startTime
            // Applies when the timing event started (non-zero start) before the new range ends.
            // E.g. old started at 100, new covers 150..200: a clone 100..150 is saved, then old is
            // moved to start at 200.
            if (1 <= oldStart && oldStart < end) {
                //oldEvent的范围 包含在event的左或中区段
                if (start > old.startTime) {
                    val sp = old.clone()
                    sp.localId = AppUtils.newLocalId()
                    sp.endTime = start
                    save(sp, false)
                }
                old.startTime = end
                save(old, false)
            }
        }
        //添加一个分离开的数据
        save(newEvent, true)
    }

    /**
     * Compared with the fully-covered count in cover2; at this value one covered record is enough
     * to ask for confirmation.
     */
    const val COVER_WARNING_SIZE = 1
}
