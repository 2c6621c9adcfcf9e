package app.event

import app.model.Event
import app.model.EventTypeItem
import app.common.AppUtils
import kotlinx.coroutines.Dispatchers
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.EventDbHelper
import me.selvinix.solitude.feature.event.BlockView2
import me.selvinix.solitude.feature.event.EventBlockView

class EventBlockCoverJob(
    private val startTime: Long,
    private val endTime: Long,
    private val type: EventTypeItem,
    private val blockView: EventBlockView
) {

    /**
     * Saves a new event for the range through cover2, which receives the view's context.
     */
    suspend fun cover() {
        AppUtils.runOnContext(Dispatchers.IO) {
            val event = Event()
            event.startTime = startTime
            event.endTime = endTime
            event.typeId = type.localId
            event.tags = AppUtils.tagsFor(event.typeId)
            EventDbHelper.cover2(blockView.context, event)
        }
        // The selection is reset only after the save on the IO dispatcher has completed.
        blockView.findViewById<BlockView2>(R.id.block_view).resetSelection()
    }
}
