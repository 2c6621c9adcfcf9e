package app.event

import com.haibin.calendarview.CalendarView
import com.haibin.calendarview.b_2
import kotlinx.coroutines.Dispatchers
import me.selvinix.solitude.R
import me.selvinix.solitude.feature.event.EventListView
import app.common.AppUtils

class SchemeReloader(
    private val listView: EventListView,
    private val schemes: List<b_2>
) {

    suspend fun reload() {
        // The map is built on IO, then merged and pushed to the calendar on the calling context.
        val map = AppUtils.runOnContext(Dispatchers.IO) {
            listView.buildCalendarMap(schemes)
        }

        listView.calendarMap.putAll(map)
        listView.findViewById<CalendarView>(R.id.calendar_view).a(map)
    }
}
