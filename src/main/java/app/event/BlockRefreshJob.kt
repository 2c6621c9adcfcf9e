/*
 * Writes a new event of the given type over startTime..endTime after trimming, splitting or
 * deleting the stored events that the query returns for that span, then resets the block view. All
 * database writes run on the IO dispatcher, and the view reset runs only after they finish.
 */
package app.event

import app.date.DateFormatter
import app.model.Event
import app.model.EventTypeItem
import common.AppUtils
import collections.ArrayUtils
import app.util.DateUtils
import app.log.Logger2
import kotlinx.coroutines.Dispatchers
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.EventDBHelper
import me.selvinix.solitude.feature.event.BlockView
import me.selvinix.solitude.feature.event.EventListView2
import kotlinx.coroutines.withContext

class BlockRefreshJob(
    private val listView: EventListView2,
    private val startTime: Long,
    private val endTime: Long,
    private val type: EventTypeItem
) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            val events = ArrayUtils.queryEvents(startTime, endTime, false)
            val format = DateFormatter.INSTANCE.dateTime()
            val message = "测试77 -- ${DateUtils.format(startTime, format)}" +
                " -- ${DateUtils.format(endTime, format)}  ${events.size}"
            val tag = Logger2.level
            // With no stored events there is nothing to adjust, and control goes straight to
            // saving the new event.
            if (events.isEmpty()) {
                // 新增
            } else if (events.size == 1) {
                val event = events[0]
                val message2 = "测试88 --${event.startTime} ${event.endTime} |  $startTime $endTime"
                // An event that strictly encloses the span is split in two. The original keeps the
                // part before startTime, and a clone with a fresh local id takes the part after
                // endTime. For example, an event from 9:00 to 12:00 and a span from 10:00 to 11:00
                // leave 9:00–10:00 and 11:00–12:00.
                if (event.startTime < startTime && event.endTime > endTime) {
                    val cloned = event.clone()
                    event.endTime = startTime
                    EventDBHelper.save(event, false)

                    cloned.localId = AppUtils.newLocalId()
                    cloned.startTime = endTime
                    EventDBHelper.save(cloned, false)
                } else if (event.startTime >= startTime && event.endTime <= endTime) {
                    EventDBHelper.delete(event, false)
                } else if (event.startTime < startTime) {
                    event.endTime = startTime
                    EventDBHelper.save(event, false)
                } else if (event.endTime > endTime) {
                    event.startTime = endTime
                    EventDBHelper.save(event, false)
                }
            } else {
                // With several results, only the first and last are trimmed, so this relies on the
                // order in which the query returns them.
                val tailEvent = events.last()
                val headEvent = events.first()

                if (headEvent.startTime < startTime) {
                    headEvent.endTime = startTime
                    EventDBHelper.save(headEvent, false)
                }

                if (tailEvent.endTime > endTime) {
                    tailEvent.startTime = endTime
                    EventDBHelper.save(tailEvent, false)
                }

                // Collected after the trimming, so a trimmed head now ends at startTime and a
                // trimmed tail starts at endTime. Neither still falls inside the span, and both
                // are kept.
                val deleteList = ArrayList<Event>()
                events.forEach {
                    if (it.startTime >= startTime && it.endTime <= endTime) {
                        deleteList += it
                    }
                }

                deleteList.forEach {
                    EventDBHelper.delete(it, false)
                }
            }

            // Saved in every branch, including when nothing overlapped. This call passes true
            // where the earlier writes pass false.
            val event = Event()
            event.startTime = startTime
            event.endTime = endTime
            event.typeId = type.localId
            event.tags = AppUtils.getDefaultTags(event.typeId)
            EventDBHelper.save(event, true)
        }
        listView.findViewById<BlockView>(R.id.block_view).reset()
    }
}
