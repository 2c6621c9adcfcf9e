/*
 * Does the same day-cell drawing as the month view, but for a single week row of the haibin
 * CalendarView library. The hooks get only an x offset, so vertical positions start at 0. j fills
 * a rounded cell background, i adds a corner dot coloured from the calendar entry, k draws the day
 * text, and g recolours two inherited paints. No indicator dot is drawn under the cells.
 */
package me.selvinix.solitude.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

import androidx.core.content.ContextCompat;

import util.ColorUtils;

import me.selvinix.solitude.R;

public class EventWeekView extends WeekView {

    public final Paint eventPaint;

    public final float dotRadius;
    public final int dotPadding;

    public EventWeekView(Context context) {
        super(context);
        this.eventPaint = new Paint();
        Paint paint = new Paint();
        Handler handler = ColorUtils.mainHandler;
        int color = ContextCompat.getColor(context, R.color.white);

        // 事件文字
        paint.setTextSize(dp2px(context, 8));
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);

        eventPaint.setAntiAlias(true);
        eventPaint.setStyle(Paint.Style.FILL);
        eventPaint.setTextAlign(Paint.Align.CENTER);
        // This red is only a starting colour: i replaces it with calendar.k before each dot is
        // drawn.
        eventPaint.setColor(0xFFED5353);
        eventPaint.setFakeBoldText(true);

        dotRadius = dp2px(getContext(), 7);
        dotPadding = dp2px(getContext(), 4);
        float descent = eventPaint.getFontMetrics().descent;
        dp2px(getContext(), 1);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (0.5F + context.getResources().getDisplayMetrics().density * dp);
    }

    @Override
    public final void g() {
        this.b.setColor(getResources().getColor(R.color.black_3));
        this.p.setColor(getResources().getColor(R.color.base_color));
    }

    @Override
    public final void i(Canvas canvas, Calendar calendar, int x) {
        eventPaint.setColor(calendar.k);
        // The centre's y is dotPadding + dotRadius from the top of the row, e.g. 8 + 14 = 22 px at
        // density 2, because the week hooks receive no y offset.
        canvas.drawCircle(x + u - dotPadding - dotRadius / 2.0F, dotPadding + dotRadius, dotRadius, eventPaint);
    }

    @Override
    public final boolean j(Canvas canvas, int x) {
        m.setStyle(Paint.Style.FILL);
        // The rectangle runs from dotPadding to t - dotPadding vertically and is inset on all four
        // sides like the month cell.
        canvas.drawRoundRect(new RectF(x + dotPadding, dotPadding, x + u - dotPadding, t - dotPadding), dp2px(getContext(), 10), dp2px(getContext(), 10), m);
        return true;
    }

    @Override
    public final void k(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        x += u / 2;
        // The text baseline is -t / 6 + 5 dp + v; with t of 120 at density 2 that is v - 10.
        // Integer division drops any remainder of t / 6.
        int i = -t / 6;
        i += dp2px(getContext(), 5);
        boolean matched = b(calendar);
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.c), x, v + i, o);
        } else {
            p.setColor(getResources().getColor(R.color.base_color));
            // Unlike the month view, p is used only when calendar.i and b(calendar) are both true.
            // Matched days with calendar.d get b, and all others get c.
            canvas.drawText(String.valueOf(calendar.c), x, i + v, calendar.i && matched ? p : (matched ? (calendar.d ? b : c) : c));
        }
    }
}
