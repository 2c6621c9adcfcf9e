/*
 * Responds to a date being chosen in the calendar of an EventListView2. It passes the day to the
 * float button, reloads day data only once the first selection has been recorded in the view's
 * flags, reloads the month calendars, and brings the float button back in for view types 0 and 3.
 */
package app.event;

import com.haibin.calendarview.CalendarView;

import collections.ArrayUtils;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.EventListView2;
import me.selvinix.solitude.widget.HomeFloatButton;
import kotlin.jvm.internal.Intrinsics;
import app.util.DateUtils;

public final class CalendarSelectListener2 implements CalendarView.e_2 {

    public final EventListView2 view;

    public CalendarSelectListener2(EventListView2 view) {
        this.view = view;
    }

    @Override
    public final void b() {
    }

    @Override
    public final void a(com.haibin.calendarview.Calendar cal, boolean isClick) {
        Intrinsics.checkNotNullParameter(cal, "calendar");
        EventListView2 listView = view;
        ((HomeFloatButton) listView.findViewById(R.id.float_button)).setSelectDayStamp(DateUtils.toDayStamp(cal.b()));
        listView.setFirst(true);
        // The first call finds flag 1 unset and only sets it without loading; later calls find it
        // set and load with argument 8.
        if (ArrayUtils.containsFlags(new int[]{1}, listView.getFirstFlags()))
            listView.loadData(8);
        else {
            listView.setFirstFlags(ArrayUtils.addFlags(new int[]{1}, listView.getFirstFlags()));
        }
        EventListView2.loadMonthCalendars(listView);
        // Other view types leave the float button as it is.
        if ((listView.getViewType() == 0) || (listView.getViewType() == 3)) {
            HomeFloatButton button = (HomeFloatButton) listView.findViewById(R.id.float_button);
            Intrinsics.checkNotNullExpressionValue(button, "float_button");
            HomeFloatButton.Companion.animateIn(button);
        }
    }
}
