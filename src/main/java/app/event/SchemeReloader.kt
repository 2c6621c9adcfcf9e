/*
 * Builds the calendar scheme map for the given days on the IO dispatcher, then merges it into the
 * list view's calendarMap and passes it to the calendar view.
 */
package app.event

import com.haibin.calendarview.CalendarView
import com.haibin.calendarview.Calendar
import kotlinx.coroutines.Dispatchers
import me.selvinix.solitude.R
import me.selvinix.solitude.feature.event.EventListView2
import kotlinx.coroutines.withContext

class SchemeReloader(
    private val listView: EventListView2,
    private val schemes: List<Calendar>
) {

    suspend fun reload() {
        val map = withContext(Dispatchers.IO) {
            listView.buildSchemeMap(schemes)
        }

        // putAll replaces entries with equal keys and keeps those from earlier loads.
        listView.calendarMap.putAll(map)
        listView.findViewById<CalendarView>(R.id.calendar_view).a(map)
    }
}
