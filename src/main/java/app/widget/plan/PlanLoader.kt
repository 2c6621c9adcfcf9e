package app.widget.plan

import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.selvinix.solitude.R
import me.selvinix.solitude.feature.tools.widget.plan.PlanCalendarConfigActivity
import ui.visibleOrGone
import util.DateUtils

class PlanLoader(private val activity: PlanCalendarConfigActivity) {
    /**
     * The day's plans are built on the IO dispatcher. The adapter and views are touched after
     * withContext returns.
     */
    suspend fun loadPlan() {
        val stamp = DateUtils.toStamp(DateUtils.now())
        val (plans, dayMap) = withContext(Dispatchers.IO) {
            PlanDataLoader(stamp).load()
        }
        activity.adapter.dayMap = dayMap
        // The list is posted to the RecyclerView, so it lands after the dayMap set above.
        activity.recyclerView.post { activity.adapter.setList(plans) }
        activity.findViewById<TextView>(R.id.tv_empty_btn).visibleOrGone(plans.isNotEmpty())
    }
}
