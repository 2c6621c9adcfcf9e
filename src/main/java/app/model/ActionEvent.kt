package app.model

import common.AppUtils

/**
 * Puts a chain action on the running event: its action id, type, the type's default tags and the
 * action's estimate time. Applied through TimingManager.post.
 */
class ActionEvent(private val action: TaskBean) : (Event) -> Unit {
    override fun invoke(event: Event) {
        event.actionId = action.localId
        event.typeId = action.typeId
        // The default tags replace the event's tags rather than being merged with them.
        event.tags = AppUtils.getDefaultTags(action.typeId)
        event.estimateTime = action.estimateTime
    }
}
