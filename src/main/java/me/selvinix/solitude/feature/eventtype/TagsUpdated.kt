/*
 * Replaces the activity's tag list and the adapter data; saveEventType later joins these tags'
 * ids.
 */
package me.selvinix.solitude.feature.eventtype

import app.model.EventType

class TagsUpdated(val activity: EventTypeEditActivity2): (List<EventType>)->Unit{
    override fun invoke(tags: List<EventType>) {
        activity.tags = tags
        activity.tagAdapter.setNewData(tags.toMutableList())
    }
}
