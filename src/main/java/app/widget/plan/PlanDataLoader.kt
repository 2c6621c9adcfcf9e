/*
 * Wraps building one day's plan data in a suspend call.
 */
package app.widget.plan

import plan.ui.PlanUtils

class PlanDataLoader(private val dayStamp: Int) {
    suspend fun load() = PlanUtils.buildDayPlans(dayStamp)
}
