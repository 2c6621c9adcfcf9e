package app.dialog

import me.selvinix.solitude.data.db.EventDBHelper
import app.model.Event

/**
 * Stores the given event through EventDBHelper when invoked.
 */
class SaveEventAction(
    private val event: Event
) : () -> Unit {

    override fun invoke() {
        EventDBHelper.save(event)
    }
}
