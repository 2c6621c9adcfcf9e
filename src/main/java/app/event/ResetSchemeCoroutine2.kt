package app.event

import com.haibin.calendarview.CalendarView
import f6.SchemeUtils
import ia.Dispatchers
import java.util.Calendar
import k3.AppUtils
import me.selvinix.solitude.R
import me.selvinix.solitude.feature.event.EventListView2

internal suspend fun EventListView2.resetSchemeCoroutine2() {
    findViewById<CalendarView>(R.id.calendar_view).d()
    calendarMap.clear()
    val calendar = Calendar.getInstance()
    // Previous, current and next month
    AppUtils.runInContext(Dispatchers.a) {
        // The steps are cumulative on one Calendar: -1, then +1 twice, visits previous, current
        // and next month in that order.
        calendar.add(Calendar.MONTH, -1)
        calendarMap.putAll(collectMonthSchemes(calendar))
        calendar.add(Calendar.MONTH, 1)
        calendarMap.putAll(collectMonthSchemes(calendar))
        calendar.add(Calendar.MONTH, 1)
        calendarMap.putAll(collectMonthSchemes(calendar))
    }
    findViewById<CalendarView>(R.id.calendar_view).setSchemeDate(calendarMap)
}

/**
 * Calendar.MONTH is zero-based, so January is passed as 0.
 */
private fun EventListView2.collectMonthSchemes(c: Calendar) =
    createCalendarMap(
        SchemeUtils.createSchemes(
            c[Calendar.YEAR],
            c[Calendar.MONTH],
            null,
            findViewById<CalendarView>(R.id.calendar_view).a.b
        )
    )
