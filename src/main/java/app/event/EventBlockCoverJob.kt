/*
 * Creates an event of the given type for startTime..endTime with the type's default tags. It
 * passes the event with the block view's context to EventDBHelper.cover2 on the IO dispatcher,
 * then clears the selection on the BlockView2 once that returns.
 */
package app.event

import app.model.Event
import app.model.EventTypeItem
import common.AppUtils
import kotlinx.coroutines.Dispatchers
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.EventDBHelper
import me.selvinix.solitude.feature.event.BlockView2
import me.selvinix.solitude.feature.event.EventBlockView
import kotlinx.coroutines.withContext

class EventBlockCoverJob(
    private val startTime: Long,
    private val endTime: Long,
    private val type: EventTypeItem,
    private val blockView: EventBlockView
) {

    suspend fun cover() {
        withContext(Dispatchers.IO) {
            val event = Event()
            event.startTime = startTime
            event.endTime = endTime
            event.typeId = type.localId
            event.tags = AppUtils.getDefaultTags(event.typeId)
            // No overlapping events are trimmed or deleted here, unlike in BlockRefreshJob; the
            // event is handed over as built.
            EventDBHelper.cover2(blockView.context_, event)
        }
        blockView.findViewById<BlockView2>(R.id.block_view).resetSelection()
    }
}
