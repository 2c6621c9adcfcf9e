/*
 * Replaces the stored calendar events that overlap a usage time span with one new event of the
 * given type. run reads the span from the PkgEvent. On the IO dispatcher it queries the events in
 * that span, then trims, splits or deletes them by how they overlap, and last saves the new event.
 * The overlap handling exits through the msg label, so every path, including an empty query
 * result, ends by saving the new event.
 */
package me.selvinix.solitude.feature.fast.usage

import common.AppUtils
import app.date.DateFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger2
import me.selvinix.solitude.data.db.EventDBHelper
import app.model.Event
import app.model.EventTypeItem
import collections.ArrayUtils
import app.util.DateUtils

/**
 * IO层:查询日程表 本地逻辑,修改日程表事件
 */
class UsageSaveCoroutine(private val statsTask: UsageStatsActivity.PkgEvent, private val typeRecord: EventTypeItem) {
    /** Runs [run] in the given scope; the entry used from Java. */
    fun start(scope: CoroutineScope) = scope.launch { run() }

    /**
     * The span bounds are read once here and used unchanged for the query, every overlap test and
     * the new event's times.
     */
    suspend fun run() {
        val startTime_long = statsTask.startTime
        val endTime_long = statsTask.endTime

        withContext(Dispatchers.IO) {
            /**
             * 本地逻辑,修改日程表事件
             *
             * 1.查询时间=[开始 - 结束]内的日程表事件
             * 2.根据事件数量修改或删除原事件
             * 3.保存新事件
             */
            val list = ArrayUtils.queryEvents(startTime_long, endTime_long, false)

            /**
             * 修改旧事件
             */
            run msg@{
                Logger2.log("测试77 -- ${DateUtils.format(startTime_long, DateFormatter.INSTANCE.dateTime())} -- ${DateUtils.format(endTime_long, DateFormatter.INSTANCE.dateTime())}  ${list.size}")
                // The case is chosen by count. A single event can overlap in any of four ways.
                // With several events, only the first and last are treated as sticking out past
                // the span's edges, which relies on the query returning them in time order.
                when (list.size) {
                    /**
                     * 没有任何事件
                     */
                    0 -> {
                        /**
                         * 无需后序处理
                         */
                        return@msg
                    }

                    /**
                     * 只有一条事件
                     */
                    1 -> {
                        list[0].also {
                            Logger2.log("测试88 --${it.startTime} ${it.endTime} |  $startTime_long $endTime_long")

                            /**
                             * 新事件时间在原事件时间内
                             * 1.原事件截断到新事件开始
                             * 2.克隆原事件 + 新ID,从新事件结束开始
                             */
                            if (it.startTime < startTime_long && it.endTime > endTime_long) {
                                // The clone is taken before the end is changed, so it keeps the
                                // original end. With an event 10:00–12:00 and a span 10:30–11:00,
                                // the original becomes 10:00–10:30 and the clone, under a new
                                // local id, becomes 11:00–12:00.
                                val clone = it.clone()

                                it.endTime = startTime_long
                                EventDBHelper.save(it, false)

                                clone.localId = AppUtils.newLocalId()
                                clone.startTime = endTime_long
                                EventDBHelper.save(clone, false)

                                return@msg
                            }

                            /**
                             * 原事件时间完全在新事件时间内,直接删除原事物
                             */
                            if (it.startTime >= startTime_long && it.endTime <= endTime_long) {
                                // Equal bounds count as inside, so an event of exactly 10:30–11:00
                                // is deleted for a span of 10:30–11:00.
                                EventDBHelper.delete(it, false)

                                return@msg
                            }

                            /**
                             * 原事件开始时间在新事件的开始时间之前 - 修改原事件
                             */
                            if (it.startTime < startTime_long) {
                                // This is reached only when the event ends inside the span, since
                                // the split case failed. For example, 10:00–10:45 against
                                // 10:30–11:00 becomes 10:00–10:30.
                                it.endTime = startTime_long
                                EventDBHelper.save(it, false)

                                return@msg
                            }

                            /**
                             * 原事件结束时间在新事件的结束时间之后 - 修改原事件
                             */
                            if (it.endTime > endTime_long) {
                                // Here the event starts at or after the span start, so only its
                                // head is cut: 10:45–11:30 against 10:30–11:00 becomes
                                // 11:00–11:30.
                                it.startTime = endTime_long
                                EventDBHelper.save(it, false)

                                return@msg
                            }

                        }
                    }

                    /**
                     * 多条数据时,注意判断边界
                     */
                    else -> {
                        list.also {
                            val first = list.first()
                            val last = list.last()

                            /**
                             * 处理首尾事件,修正边界值
                             */
                            if (first.startTime < startTime_long) {
                                // With events 10:00–10:45, 10:45–10:50 and 10:50–11:30 and a span
                                // of 10:30–11:00, the first becomes 10:00–10:30 and the last
                                // becomes 11:00–11:30.
                                first.endTime = startTime_long
                                EventDBHelper.save(first, false)
                            }
                            if (last.endTime > endTime_long) {
                                last.startTime = endTime_long
                                EventDBHelper.save(last, false)
                            }

                            /**
                             * 完全在新事件时间内的事件,统一删除
                             */
                            val innerList = list.filter {
                                // The filter runs after trimming, so a trimmed first or last event
                                // no longer qualifies; in the example only 10:45–10:50 is deleted.
                                it.startTime >= startTime_long && it.endTime <= endTime_long
                            }
                            innerList.forEach {
                                EventDBHelper.delete(it, false)
                            }
                        }
                    }
                }
            }

            /**
             * 构建新的事件
             */
            val event = Event().apply {
                startTime = startTime_long
                endTime = endTime_long
                // The typeId used on the next line is the event's own property just set, so the
                // default tags follow the record's local id.
                typeId = typeRecord.localId
                tags = AppUtils.getDefaultTags(typeId)
            }

            /**
             * 保存新事件
             */
            EventDBHelper.save(event, true)
        }
    }
}
