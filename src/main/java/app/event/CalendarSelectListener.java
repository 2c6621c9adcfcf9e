/*
 * Callback registered on the list's calendar view. The callback a rewrites the tv_date label for
 * the given day, reloads the task list and then the event data with loadData(10), and reloads the
 * month calendars when the view has any. The isClick flag does not change which of these steps
 * run. The callback b does nothing.
 */
package app.event;

import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.List;

import app.date.DateFormatter;
import app.log.Logger2;
import app.util.DateUtils;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.EventListView2;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class CalendarSelectListener implements CalendarView.e_2 {

    public final EventListView2 listView;

    @Override
    public final void a(Calendar calendar, boolean isClick) {
        if (isClick) {
            String log = "【onCalendarSelect】:" + calendar;
            int level = Logger2.level;
        }
        EventListView2 view = listView;
        view.setFirst(true);
        TextView tvDate = (TextView) view.findViewById(R.id.tv_date);
        String calendarString = calendar.toString();
        DateFormatter formatter = DateFormatter.INSTANCE;
        // The calendar's string form is parsed with the compactDate pattern and then rendered
        // again with the chineseMonthDay pattern for the label.
        tvDate.setText(DateUtils.format(DateUtils.parseDate(calendarString, formatter.compactDate()), formatter.chineseMonthDay()));
        EventListView2 view2 = listView;
        String calendarString2 = calendar.toString();
        EventListView2.loadTaskList(view2);
        listView.loadData(10);
        int level = Logger2.level;
        EventListView2 listView = this.listView;
        // getCurrentMonthCalendars can return null, and in that case the month reload is skipped.
        List<Calendar> monthCalendars = ((CalendarView) listView.findViewById(R.id.calendar_view)).getCurrentMonthCalendars();
        if (monthCalendars != null) {
            // loadMonthCalendars holds the class lock only while the reload is launched.
            EventListView2.loadMonthCalendars(listView);
        }
    }

    @Override
    public final void b() {
    }

    public CalendarSelectListener(EventListView2 view) {
        listView = view;
    }
}
