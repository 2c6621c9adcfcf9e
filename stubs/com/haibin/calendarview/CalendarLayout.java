// Stand-in for haibin CalendarView (com.haibin.calendarview.CalendarLayout): the layout holding
// the calendar and the content below it; folding is not drawn (member names as in the app's files).
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    /** Display mode; the app sets it to 0. */
    public int n;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Called by the app to fold the calendar; nothing to fold here. */
    public void e() {
        requestLayout();
    }

    /** Called by the app to fold the calendar over the given time; nothing to fold here. */
    public void f(int duration) {
        requestLayout();
    }
}
