package app.event;

import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.List;

import common.AppUtils;
import app.date.DateFormatter;
import log.Logger2;
import util.DateUtils;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.EventListView;

/**
 * On a date selection, updates the header and reloads tasks, plan, list, summary and month
 * markers.
 */
public final class CalendarSelectListener implements CalendarView.e_2 {

    public final EventListView listView;

    @Override
    public final void a(Calendar calendar, boolean isClick) {
        if (isClick) {
            String log = "【onCalendarSelect】:" + calendar;
            int level = Logger2.level;
        }
        EventListView view = listView;
        // Marks the view as freshly selected before any loading starts.
        view.setFirst(true);
        TextView tvDate = (TextView) view.findCachedView(R.id.tv_date);
        String calendarString = calendar.toString();
        DateFormatter formatter = DateFormatter.INSTANCE;
        // The calendar's text is read as a compact date and shown as a month and day label.
        tvDate.setText(DateUtils.format(DateUtils.parse(calendarString, formatter.compactDate()), formatter.chineseMonthDay()));
        EventListView view2 = listView;
        String calendarString2 = calendar.toString();
        TaskLoader taskLoader = new TaskLoader(calendarString2, null, view2);
        // Tasks load asynchronously in the view's context; plan, list and summary load directly
        // after.
        AppUtils.launch(view2.context, null, taskLoader, 3);
        EventListView view3 = listView;
        String calendarString3 = calendar.toString();
        view3.loadPlan(calendarString3);
        EventListView view4 = listView;
        String calendarString4 = calendar.toString();
        view4.loadList(calendarString4);
        EventListView view5 = listView;
        String calendarString5 = calendar.toString();
        view5.loadSummary(calendarString5);
        int level = Logger2.level;
        EventListView listView = this.listView;
        List<Calendar> monthCalendars = ((CalendarView) listView.findCachedView(R.id.calendar_view)).getCurrentMonthCalendars();
        // Month markers reload only when the calendar reports its current month's dates.
        if (monthCalendars != null) {
            // Holds the class lock only while the reload is launched, not while it runs.
            synchronized (EventListView.class) {
                SchemeReloader reloader = new SchemeReloader(listView, monthCalendars, null);
                AppUtils.launch(listView.context, null, reloader, 3);
            }
        }
    }

    @Override
    public final void b() {
    }

    public CalendarSelectListener(EventListView view) {
        listView = view;
    }
}
