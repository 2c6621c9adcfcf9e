/*
 * Deletes the edited category from the database, then closes the editing screen.
 */
package me.selvinix.solitude.feature.eventtype

import me.selvinix.solitude.data.db.EventTypeDBHelper

class DeleteAction2(val activity: EventTypeEditActivity2):()->Unit{
    override fun invoke() {
        EventTypeDBHelper.delete(activity.eventType)
        activity.finish()
    }

}
