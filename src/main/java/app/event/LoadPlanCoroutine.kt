/*
 * Turns a compact date string into a day stamp and builds that day's plans off the main
 * dispatcher. It then hands the plan list and the per-date map to the view's plan adapter and
 * hides the plan header when there are no plans.
 */
package app.event

import androidx.recyclerview.widget.RecyclerView
import app.model.Plan
import app.date.DateFormatter
import plan.ui.PlanUtils
import ui.ViewUtils
import kotlinx.coroutines.Dispatchers
import app.util.DateUtils
import me.selvinix.solitude.R
import me.selvinix.solitude.feature.event.EventListView2
import kotlinx.coroutines.withContext

suspend fun loadPlan(dateStr: String?, view: EventListView2) {
    val calendarTime = DateUtils.toDayStamp(DateUtils.parseDate(dateStr, DateFormatter.INSTANCE.compactDate()))
    // The plan build runs on Dispatchers.Default, and the results are assigned on the caller's context once it
    // returns.
    val plansAndMap = withContext(Dispatchers.Default) { PlanUtils.buildDayPlans(calendarTime) }
    val allPlans = plansAndMap.first as List<Plan>
    view.planAdapter.eventsByDate = plansAndMap.second as Map<String, List<Any>>
    // The list is handed over in a post() on the RecyclerView, so it runs later on that view's
    // message queue. The header visibility on the next line is set at once, so it can change
    // before the list appears.
    view.findViewById<RecyclerView>(R.id.recycler_view).post { view.planAdapter.setList(allPlans) }
    ViewUtils.setGone(view.planHeader, allPlans.isEmpty())
}
