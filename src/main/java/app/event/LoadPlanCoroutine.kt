package app.event

import androidx.recyclerview.widget.RecyclerView
import app.callbacks.PostRunnable
import app.date.DateFormatter
import plan.ui.PlanUtils
import app.view.ViewUtils
import ia.e0_2
import app.util.AppUtils
import app.time.DateUtils
import me.selvinix.solitude.R
import me.selvinix.solitude.feature.event.EventListView2

suspend fun loadPlan(dateStr: String?, view: EventListView2) {
    val calendarTime = DateUtils.calendarTime(DateUtils.parseDate(dateStr, DateFormatter.compactDate()))
    // The plan build runs on e0_2.a, and the results are assigned on the caller's context once it
    // returns.
    val plansAndMap = AppUtils.withContext(e0_2.a) { PlanUtils.buildDayPlans(calendarTime) }
    val allPlans = plansAndMap.first
    view.planAdapter.eventsByDate = plansAndMap.second
    // The plan list is handed to the recycler view through post, so it is applied on a later UI
    // pass.
    view.findViewById<RecyclerView>(R.id.recycler_view).post(PostRunnable(6, view, allPlans))
    // The plan header is hidden when the day has no plans.
    ViewUtils.setGone(view.planHeader, allPlans.isEmpty())
}
