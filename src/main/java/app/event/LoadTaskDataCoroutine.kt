/*
 * Builds the hour-by-hour map of span tasks that occupy one day for BlockView2, then reports the
 * number of pieces and redraws. On the IO dispatcher it clears mapTaskData and fills it with
 * pieces from splitByHour. These come both from cross-day tasks carried over from the previous day
 * and from tasks scheduled on this day. It then drops any task whose child sits in the same hour.
 * The count goes to extraBlockFun on the main thread, followed by postInvalidate.
 */
package app.event

import app.model.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.selvinix.solitude.feature.event.BlockView2
import me.selvinix.solitude.feature.event.splitByHour
import app.util.DateUtils

suspend fun BlockView2.loadTaskDataCoroutine(curDayStamp: Int, extraBlockFun: (Int) -> Unit) {
    // Counts every hour piece added before parent filtering; it is read only after the IO block
    // has finished, since withContext runs the blocks in order.
    var size = 0
    withContext(Dispatchers.IO) {
        try {
            mapTaskData.clear()
            this@loadTaskDataCoroutine.dayStamp = curDayStamp
            val tmpData = ArrayList<Task>()
            val cycles = ArrayList<Task>()
            dataManager.projects.forEach {
                if (it.isCopyTask() && it.isSpanTask() && (it.cycle?.startDate ?: 0) == curDayStamp) {
                    cycles.add(it)
                }
            }

            dataManager.projects.forEach {
                if (it.cycleStampSet?.contains(curDayStamp) == true && it.isSpanTask()) {
                    var filter = false
                    cycles.forEach inner@{ c ->
                        if (c.localParentId == it.localId || it.localId == c.localId) {
                            filter = true
                            return@inner
                        }
                    }

                    if (!filter) {
                        tmpData.add(it)
                    }
                }
            }

            val projectsCopy = ArrayList<Triple<Long, Long, Task>>()
            dataManager.projects.forEach {
                if (it.isSpanTask()) {
                    // A cross-day task scheduled on the previous day spills into this one; inside
                    // this branch isCrossDay() already holds, so the pair always runs from 0 to
                    // the task's endTime.
                    if (it.isCrossDay() && it.cycleStampSet?.contains(curDayStamp - 1) == true) {
                        val pair = if (it.isCrossDay()) {
                            Pair(0L, it.endTime)
                        } else {
                            Pair(it.startTime, it.endTime)
                        }
                        projectsCopy.add(Triple(pair.first, pair.second, it))
                        val mapDur = splitByHour(pair)
                        mapDur.forEach { e ->
                            mapTaskData.getOrPut(e.key) { arrayListOf() }.add(Triple(e.value.first, e.value.second, it))
                            size ++
                        }
                    }

                    if (it.cycleStampSet?.contains(curDayStamp) == true) {
                        // A task scheduled on this day is split from its start; a cross-day one is
                        // cut at DAY_MILLIS, any other runs to its endTime.
                        val mapDur = splitByHour(Pair(it.startTime, if (it.isCrossDay()) DateUtils.DAY_MILLIS else it.endTime))
                        mapDur.forEach { e ->
                            mapTaskData.getOrPut(e.key) { arrayListOf() }.add(Triple(e.value.first, e.value.second, it))
                            size ++
                        }
                    }
                }
            }

            // drop tasks that are the parent of another task listed on the same day
            mapTaskData.forEach { en ->
                val list = en.value
                // Collects the parent ids of all entries in this hour; tmpList is a copy, so
                // entries can be removed while the original list is iterated.
                val ids = ArrayList(list.map { it.third.localParentId })
                val tmpList = list.toList().toMutableList()
                list.forEach {
                    if (ids.contains(it.third.localId)) {
                        tmpList.remove(it)
                    }
                }
                mapTaskData[en.key] = tmpList
            }
        } catch (e: Exception) {
        }
    }
    // An exception in the IO block leaves the map as far as it got and is dropped; the callback
    // still runs with the count reached so far.
    withContext(Dispatchers.Main) {
        extraBlockFun.invoke(size)
    }
    postInvalidate()
}
