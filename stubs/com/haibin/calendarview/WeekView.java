// Stand-in for haibin CalendarView (com.haibin.calendarview.WeekView): supertype of the app's
// week cells, with the drawing hooks they override (names as in the app's files).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {
    public WeekView(Context context) {
        super(context);
    }

    /** Called before the cells are drawn. */
    protected void g() {
    }

    /** Draws the mark of a day that has one. */
    protected void i(Canvas canvas, Calendar calendar, int x) {
    }

    /** Draws the selected day's background; true means the mark is drawn too. */
    protected boolean j(Canvas canvas, int x) {
        return false;
    }

    /** Draws a day's text. */
    protected abstract void k(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
