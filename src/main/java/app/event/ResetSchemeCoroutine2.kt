/*
 * Clears the calendar view and the scheme map, rebuilds the map in the background from three
 * months, then sets the map on the calendar view. Each month's day cells come from monthCalendars
 * and are converted to schemes by buildSchemeMap.
 */
package app.event

import com.haibin.calendarview.CalendarView
import kotlinx.coroutines.Dispatchers
import java.util.Calendar
import me.selvinix.solitude.R
import me.selvinix.solitude.feature.event.EventListView2
import kotlinx.coroutines.withContext

internal suspend fun EventListView2.resetSchemeCoroutine2() {
    findViewById<CalendarView>(R.id.calendar_view).d()
    calendarMap.clear()
    val calendar = Calendar.getInstance()
    // Previous, current and next month
    withContext(Dispatchers.Default) {
        // The steps -1, +1, +1 on one Calendar cover the previous, current and next month. From
        // March, that is February, March and April. add rolls the year, so January starts at the
        // prior December.
        calendar.add(Calendar.MONTH, -1)
        calendarMap.putAll(collectMonthSchemes(calendar))
        calendar.add(Calendar.MONTH, 1)
        calendarMap.putAll(collectMonthSchemes(calendar))
        calendar.add(Calendar.MONTH, 1)
        calendarMap.putAll(collectMonthSchemes(calendar))
    }
    findViewById<CalendarView>(R.id.calendar_view).setSchemeDate(calendarMap)
}

private fun EventListView2.collectMonthSchemes(c: Calendar) =
    buildSchemeMap(
        monthCalendars(
            c[Calendar.YEAR],
            c[Calendar.MONTH],
            null,
            findViewById<CalendarView>(R.id.calendar_view).a.b
        )
    )

/** The calendar cells of each day of the month; month is zero-based, as Calendar.MONTH gives it. */
internal fun monthCalendars(year: Int, month: Int, current: com.haibin.calendarview.Calendar?, weekStart: Int): List<com.haibin.calendarview.Calendar> {
    // getActualMaximum gives the month's real length. For example, month 3 gives 30 days, and
    // month 1 gives 28 or 29.
    val days = java.util.GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH)
    return (1..days).map { day ->
        com.haibin.calendarview.Calendar().apply {
            a = year
            b = month + 1
            c = day
        }
    }
}
