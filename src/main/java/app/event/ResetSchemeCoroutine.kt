/*
 * Rebuilds the calendar's scheme marks for the previous, current and next month. The view's
 * calendarMap is cleared, then filled off the main dispatcher by three month queries. The finished
 * map is applied to the calendar view back on the caller's context.
 */
package app.event

import com.haibin.calendarview.CalendarView
import kotlinx.coroutines.Dispatchers
import me.selvinix.solitude.R
import me.selvinix.solitude.feature.event.EventListView2
import java.util.Calendar
import kotlinx.coroutines.withContext

suspend fun resetScheme(view: EventListView2) {
    view.findViewById<CalendarView>(R.id.calendar_view).d()
    view.calendarMap.clear()
    
    val cal = Calendar.getInstance()
    // Loads the previous, current and next month
    withContext(Dispatchers.Default) {
        cal.add(Calendar.MONTH, -1)
        view.calendarMap.putAll(queryMonthScheme(cal, view))
        cal.add(Calendar.MONTH, 1)
        view.calendarMap.putAll(queryMonthScheme(cal, view))
        cal.add(Calendar.MONTH, 1)
        view.calendarMap.putAll(queryMonthScheme(cal, view))
    }
    view.findViewById<CalendarView>(R.id.calendar_view).setSchemeDate(view.calendarMap)
}

/**
 * Reads the year and zero-based month from cal and builds that month's calendar set. It then turns
 * the set into the view's scheme map.
 */
fun queryMonthScheme(cal: Calendar, view: EventListView2): HashMap<String, com.haibin.calendarview.Calendar> {
    val year = cal.get(Calendar.YEAR)
    val month = cal.get(Calendar.MONTH)
    
    val set = monthCalendars(
            year,
            month,
            null,
            view.findViewById<CalendarView>(R.id.calendar_view).a.b
    )
    return view.buildSchemeMap(set)
}
