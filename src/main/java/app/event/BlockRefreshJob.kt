package app.event

import app.date.DateFormatter
import app.model.Event
import app.model.EventTypeItem
import app.common.AppUtils
import app.util.ArrayUtils
import app.util.CollectionUtils
import app.time.DateUtils
import app.log.Logger2
import kotlinx.coroutines.Dispatchers
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.EventDbHelper
import me.selvinix.solitude.feature.event.BlockView
import me.selvinix.solitude.feature.event.EventListView

class BlockRefreshJob(
    private val listView: EventListView,
    private val startTime: Long,
    private val endTime: Long,
    private val type: EventTypeItem
) {

    /**
     * Clears the range [startTime, endTime] of existing events, then saves one new event of the
     * given type covering it.
     */
    suspend fun run() {
        AppUtils.runOnContext(Dispatchers.IO) {
            val events = ArrayUtils.eventsInRange(startTime, endTime, false)
            val format = DateFormatter.dateTime()
            val message = "测试77 -- ${DateUtils.formatTime(startTime, format)}" +
                " -- ${DateUtils.formatTime(endTime, format)}  ${events.size}"
            val tag = Logger2.tag
            if (events.isEmpty()) {
                // 新增
            } else if (events.size == 1) {
                val event = events[0]
                val message2 = "测试88 --${event.startTime} ${event.endTime} |  $startTime $endTime"
                // An event wrapping the whole range is split in two: the original keeps the part
                // before startTime, the clone keeps the part after endTime.
                if (event.startTime < startTime && event.endTime > endTime) {
                    val cloned = event.clone()
                    event.endTime = startTime
                    EventDbHelper.save(event, false)

                    // The clone needs its own local id, or saving it would collide with the
                    // original it was copied from.
                    cloned.localId = AppUtils.nextLocalId()
                    cloned.startTime = endTime
                    EventDbHelper.save(cloned, false)
                } else if (event.startTime >= startTime && event.endTime <= endTime) {
                    EventDbHelper.delete(event, false)
                } else if (event.startTime < startTime) {
                    event.endTime = startTime
                    EventDbHelper.save(event, false)
                } else if (event.endTime > endTime) {
                    event.startTime = endTime
                    EventDbHelper.save(event, false)
                }
            } else {
                // With several overlaps only the first and last events can extend past the range,
                // so only they are trimmed.
                val tailEvent = CollectionUtils.last(events)
                val headEvent = CollectionUtils.first(events)

                if (headEvent.startTime < startTime) {
                    headEvent.endTime = startTime
                    EventDbHelper.save(headEvent, false)
                }

                if (tailEvent.endTime > endTime) {
                    tailEvent.startTime = endTime
                    EventDbHelper.save(tailEvent, false)
                }

                // Deletions are collected first so the list being walked is not changed during
                // iteration.
                val deleteList = ArrayList<Event>()
                events.forEach {
                    if (it.startTime >= startTime && it.endTime <= endTime) {
                        deleteList += it
                    }
                }

                deleteList.forEach {
                    EventDbHelper.delete(it, false)
                }
            }

            // Saved last with the flag set to true, unlike the edits above, after all overlaps are
            // cleared.
            val event = Event()
            event.startTime = startTime
            event.endTime = endTime
            event.typeId = type.localId
            event.tags = AppUtils.tagsFor(event.typeId)
            EventDbHelper.save(event, true)
        }
        // Runs after the IO block returns, so the view is reset only once the database writes
        // finish.
        listView.findViewById<BlockView>(R.id.block_view).reset()
    }
}
