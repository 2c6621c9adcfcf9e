/*
 * Builds, off the main thread, a map from each event's start and end offsets within the shown day
 * to its type id, and hands it to the block view. It then refreshes the event block view's type
 * list from the list view's root event types.
 */
package app.event

import app.model.Event
import app.util.DateUtils
import app.log.Logger2
import kotlinx.coroutines.Dispatchers
import me.selvinix.solitude.R
import me.selvinix.solitude.feature.event.BlockView
import me.selvinix.solitude.feature.event.EventBlockView
import me.selvinix.solitude.feature.event.EventListView2
import kotlinx.coroutines.withContext

class BlockLoader(
    private val listView: EventListView2
) {

    suspend fun load() {
        val timeMap = LinkedHashMap<Pair<Long, Long>, String>()
        withContext(Dispatchers.IO) {
            // Reads the adapter's current data as events and leaves out every event whose attr is
            // 2, so those never reach the map.
            val events = (listView.adapter.data as List<Event>).filter { it.attr != 2 }
            events.forEach { event ->
                val startTime = if (event.startTime <= listView.adapter.rangeStart) {
                    0L
                } else {
                    DateUtils.millisOfDay(event.startTime)
                }
                val endTime = if (event.endTime >= listView.adapter.rangeEnd) {
                    DateUtils.DAY_MILLIS
                } else {
                    DateUtils.millisOfDay(event.endTime)
                }

                val message = "abcd--> $startTime $endTime"
                val tag1 = Logger2.level
                // A LinkedHashMap keeps insertion order, but two events with identical offsets
                // share one key, so the later event's type id wins. A null typeId is stored as an
                // empty string.
                timeMap[startTime to endTime] = event.typeId ?: ""
                val message2 = "测试5   ${DateUtils.formatDuration(startTime, false)}  ${DateUtils.formatDuration(endTime, false)}"
            }
            val tag = Logger2.level
        }

        // Runs after withContext returns, so the views are updated on the caller's context, not on
        // the IO dispatcher.
        listView.findViewById<BlockView>(R.id.block_view).timeMap = timeMap
        listView.findViewById<EventBlockView>(R.id.event_block_view).typeAdapter.setNewInstance(listView.dataManager.rootEventTypes)
    }
}
