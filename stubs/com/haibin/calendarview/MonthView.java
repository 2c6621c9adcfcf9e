// Stand-in for haibin CalendarView (com.haibin.calendarview.MonthView): supertype of the app's
// month cells, with the drawing hooks they override (names as in the app's files).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseView {
    public MonthView(Context context) {
        super(context);
    }

    /** Called before the cells are drawn. */
    protected void h() {
    }

    /** Draws the mark of a day that has one. */
    protected void i(Canvas canvas, Calendar calendar, int x, int y) {
    }

    /** Draws the selected day's background; true means the mark is drawn too. */
    protected boolean j(Canvas canvas, Calendar calendar, int x, int y) {
        return false;
    }

    /** Draws a day's text. */
    protected abstract void k(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
