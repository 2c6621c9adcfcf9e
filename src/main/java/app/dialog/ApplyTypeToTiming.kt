package app.dialog

import app.model.Event
import app.model.EventTypeItem
import common.AppUtils

/**
 * Gives the running event the picked type with that type's default tags; the action is cleared
 * because an action belongs to its type. Applied through TimingManager.updateCurrent.
 */
class ApplyTypeToTiming(private val eventType: EventTypeItem) : (Event) -> Unit {
    override fun invoke(event: Event) {
        event.typeId = eventType.localId
        // The type's default tags replace the event's tags; they are not merged with them.
        event.tags = AppUtils.getDefaultTags(eventType.localId)
        // An empty id means no action.
        event.actionId = ""
    }
}
