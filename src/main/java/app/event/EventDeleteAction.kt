/*
 * A callback taking an action index. Index 0 punches the plan via EventListView2.punchPlan, index
 * 1 deletes the last punch in the list, and any other value does nothing.
 */
package app.event

import app.model.Plan
import app.model.Punch
import me.selvinix.solitude.data.db.PlanPunchDBHelper
import me.selvinix.solitude.feature.event.EventListView2

class EventDeleteAction(
    private val events: List<Punch>,
    private val listView: EventListView2,
    private val listener: Plan
) : (Int) -> Unit {

    override fun invoke(action: Int) {
        when (action) {
            0 -> EventListView2.punchPlan(listView, listener)
            // Needs a non-empty list, because last() throws on an empty one.
            1 -> PlanPunchDBHelper.delete(events.last())
        }
    }
}
