package app.event

import com.haibin.calendarview.CalendarView
import com.haibin.calendarview.b_2
import ia.Dispatchers
import k3.AppUtils
import me.selvinix.solitude.R
import me.selvinix.solitude.feature.event.EventListView2

internal suspend fun EventListView2.reloadMonthSchemeCoroutine(schemes: List<b_2>) {
    val calendar = AppUtils.runInContext(Dispatchers.a) {
        createCalendarMap(schemes)
    }
    // Merged rather than replaced, so months loaded earlier stay in calendarMap.
    calendarMap.putAll(calendar)
    findViewById<CalendarView>(R.id.calendar_view).a(calendar)
}
