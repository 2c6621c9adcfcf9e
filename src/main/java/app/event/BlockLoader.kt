package app.event

import app.model.Event
import app.common.AppUtils
import app.time.DateUtils
import app.log.Logger2
import kotlinx.coroutines.Dispatchers
import me.selvinix.solitude.R
import me.selvinix.solitude.feature.event.BlockView
import me.selvinix.solitude.feature.event.EventListView

class BlockLoader(
    private val listView: EventListView
) {

    /**
     * Builds a map from each event's time span to its type id and hands it to the block view.
     */
    suspend fun load() {
        val timeMap = LinkedHashMap<Pair<Long, Long>, String>()
        AppUtils.runOnContext(Dispatchers.IO) {
            // Events with attr 2 are left out of the map.
            val events = listView.adapter.events.filter { it.attr != 2 }
            events.forEach { event ->
                val startTime = if (event.startTime <= listView.adapter.dayStart) {
                    0L
                } else {
                    DateUtils.offsetOf(event.startTime)
                }
                val endTime = if (event.endTime >= listView.adapter.dayEnd) {
                    DateUtils.maxTime
                } else {
                    DateUtils.offsetOf(event.endTime)
                }

                val message = "abcd--> $startTime $endTime"
                val tag1 = Logger2.tag
                // A duplicate span overwrites the earlier entry, so the later event's type wins; a
                // null type id is stored as an empty string.
                timeMap[startTime to endTime] = event.typeId ?: ""
                val message2 = "测试5   ${DateUtils.formatOffset(startTime, false)}  ${DateUtils.formatOffset(endTime, false)}"
            }
            val tag = Logger2.tag
        }

        listView.findViewById<BlockView>(R.id.block_view).setTimeMap(timeMap)
        listView.typeAdapter.setData(listView.dataManager.events)
    }
}
