/*
 * Loads today's plans for the calendar config activity. The plan list and per-date map are built
 * on the IO dispatcher. Back in the calling scope, the adapter's date map is set first and then
 * the list is posted to the recycler view. The empty-state button is hidden when any plans exist.
 */
package app.widget.plan

import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.selvinix.solitude.R
import me.selvinix.solitude.feature.tools.widget.plan.PlanCalendarConfigActivity
import app.model.Plan
import ui.ViewUtils
import app.util.DateUtils

class PlanLoader(private val activity: PlanCalendarConfigActivity) {
    /** Runs [loadPlan] in the activity's scope; the entry used from Java. */
    fun start() = activity.launch { loadPlan() }

    suspend fun loadPlan() {
        val stamp = DateUtils.toDayStamp(DateUtils.now())
        val (plans, dayMap) = withContext(Dispatchers.IO) {
            PlanDataLoader(stamp).load()
        }
        activity.adapter.eventsByDate = dayMap as Map<String, List<Any>>
        activity.recyclerView.post { activity.adapter.setList(plans as List<Plan>) }
        ViewUtils.setGone(activity.findViewById<TextView>(R.id.tv_empty_btn), (plans as List<*>).isNotEmpty())
    }
}
