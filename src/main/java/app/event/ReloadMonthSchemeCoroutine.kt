/*
 * Builds a scheme map from the given calendar cells in the background, then merges it into the
 * view's map and the calendar view.
 */
package app.event

import com.haibin.calendarview.CalendarView
import com.haibin.calendarview.Calendar
import kotlinx.coroutines.Dispatchers
import me.selvinix.solitude.R
import me.selvinix.solitude.feature.event.EventListView2
import kotlinx.coroutines.withContext

internal suspend fun EventListView2.reloadMonthSchemeCoroutine(schemes: List<Calendar>) {
    val calendar = withContext(Dispatchers.Default) {
        buildSchemeMap(schemes)
    }
    // putAll keeps existing entries and replaces only those with matching keys.
    calendarMap.putAll(calendar)
    findViewById<CalendarView>(R.id.calendar_view).a(calendar)
}
