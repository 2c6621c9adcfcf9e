/*
 * Function1 that takes a timestamp as any Number, read as a long. It passes that date to the
 * list's calendar view and then reloads the list with loadData(-1).
 */
package app.event;

import com.haibin.calendarview.CalendarView;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.DateUtils;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.EventListView2;

public final class CalendarDateJumpAction extends Lambda implements Function1 {

    public final EventListView2 listView;

    @Override
    public final Object invoke(Object obj) {
        Calendar it = DateUtils.toCalendar(((Number) obj).longValue());
        int year = it.get(1);
        // Calendar field 2 (MONTH) counts from zero, so March reads 2 and is sent as 3. Fields 1
        // and 5 are the year and the day of month.
        int month = it.get(2) + 1;
        int day = it.get(5);
        EventListView2 view = listView;
        ((CalendarView) view.findViewById(R.id.calendar_view)).c(year, month, day);
        view.loadData(-1);
        return Unit.INSTANCE;
    }

    public CalendarDateJumpAction(EventListView2 view) {
        super(1);
        listView = view;
    }
}
