package app.dialog

import me.selvinix.solitude.data.db.EventDbHelper
import me.selvinix.solitude.data.model.Event

/**
 * Stores the given event through EventDbHelper when invoked.
 */
class SaveEventAction(
    private val event: Event
) : () -> Unit {

    override fun invoke() {
        EventDbHelper.save(event)
    }
}
