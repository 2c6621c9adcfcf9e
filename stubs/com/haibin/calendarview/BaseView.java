// Stand-in for haibin CalendarView (com.haibin.calendarview.BaseView): the paints and cell sizes
// that the app's month and week views read. Field names are the ones the app's files use.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

public abstract class BaseView extends View {
    /** Text of days in the shown month. */
    protected final Paint b = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Text of days outside the shown month. */
    protected final Paint c = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Background of the selected day. */
    protected final Paint m = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Text of the selected day. */
    protected final Paint o = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Text of today. */
    protected final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The days shown. */
    protected List<Calendar> s;
    /** Cell height. */
    protected int t;
    /** Cell width. */
    protected int u;
    /** Text baseline inside a cell. */
    protected float v;
    /** Index of the selected day in s, or -1. */
    protected int z = -1;

    public BaseView(Context context) {
        super(context);
        b.setColor(Color.BLACK);
        c.setColor(Color.LTGRAY);
        m.setColor(Color.BLUE);
        o.setColor(Color.WHITE);
        p.setColor(Color.RED);
    }

    /** Whether the day can be selected; the stand-in has no range limit. */
    protected boolean b(Calendar calendar) {
        return true;
    }
}
