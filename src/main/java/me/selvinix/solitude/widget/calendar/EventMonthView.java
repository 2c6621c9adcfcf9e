/*
 * Renders each day cell of a month grid for the haibin CalendarView library by overriding its
 * drawing hooks. j paints a filled rounded cell background and a small indicator dot. i adds a
 * corner dot whose colour comes from the calendar entry, and k draws the day text with a paint
 * chosen from the selection state. h recolours two inherited paints from app resources. All sizes
 * are converted from dp with dp2px.
 */
package me.selvinix.solitude.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import me.selvinix.solitude.R;

public class EventMonthView extends MonthView {
    public final Paint eventPaint;
    public final float dotRadius;
    public final int dotPadding;
    public final Paint indicatorPaint;
    public final float indicatorRadius;

    public EventMonthView(Context context) {
        super(context);
        this.eventPaint = new Paint();
        this.indicatorPaint = new Paint();
        Paint paint = new Paint();
        int color = getResources().getColor(R.color.black);

        // 事件文字
        paint.setTextSize(dp2px(context, 8));
        paint.setColor(-1);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);

        eventPaint.setAntiAlias(true);
        eventPaint.setStyle(Paint.Style.FILL);
        eventPaint.setTextAlign(Paint.Align.CENTER);
        eventPaint.setFakeBoldText(true);

        // At density 2, dotRadius is 14 px and dotPadding is 8 px; these insets are shared by the
        // drawing hooks.
        dotRadius = dp2px(getContext(), 7);
        dotPadding = dp2px(getContext(), 4);
        float descent = eventPaint.getFontMetrics().descent;
        dp2px(getContext(), 1);

        // 下方小圆点
        indicatorRadius = dp2px(context, 2);
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setTextAlign(Paint.Align.CENTER);
        indicatorPaint.setColor(Color.RED);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 7 dp at
        // density 1.5 gives 10.5 + 0.5, which is 11 px.
        return (int) (0.5F + context.getResources().getDisplayMetrics().density * dp);
    }

    @Override
    public final void h() {
        this.b.setColor(getResources().getColor(R.color.black_3));
        this.p.setColor(getResources().getColor(R.color.base_color));
    }

    @Override
    public final void i(Canvas canvas, Calendar calendar, int x, int y) {
        this.eventPaint.setColor(calendar.k);
        // The centre is x + u minus dotPadding minus half the radius across, and dotPadding plus
        // one radius below y; with padding 8 and radius 14 that is x + u - 15 and y + 22.
        canvas.drawCircle(x + this.u - this.dotPadding - this.dotRadius / 2.0F, y + this.dotPadding + this.dotRadius, this.dotRadius, this.eventPaint);
    }

    @Override
    public final boolean j(Canvas canvas, Calendar calendar, int x, int y) {
        this.m.setStyle(Paint.Style.FILL);
        // Paint m is forced to FILL on every call. The rectangle is inset by dotPadding on all
        // sides and has 10 dp corners.
        canvas.drawRoundRect(new RectF(x + dotPadding,
                y + dotPadding,
                x + u - dotPadding, y + t - dotPadding),
                dp2px(getContext(), 10), dp2px(getContext(), 10), m);

        // the indicator is white for the current item, grey otherwise
        int curColor = Color.GRAY;
        // A null s skips the lookup and keeps the dot grey; otherwise the dot is white only when
        // the day's position in s equals z.
        if (s != null && s.indexOf(calendar) == z) {
            curColor = Color.WHITE;
        }

        indicatorPaint.setColor(curColor);
        // u / 2 is integer division, so an odd u places the dot half a pixel left of the exact
        // middle.
        canvas.drawCircle(x + u / 2, y + t - dotPadding * 3, indicatorRadius, indicatorPaint);
        return true;
    }

    @Override
    public final void k(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int i = x + this.u / 2;
        // The parameter x is reused to hold y - t / 6. With t of 120 at density 2, j is y - 20 +
        // 10, and v is then added to form the baseline.
        x = y - this.t / 6;
        int j = x + dp2px(getContext(), 5);
        boolean matched = b(calendar);
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.c), i, this.v + j, this.o);
        } else {
            this.p.setColor(getResources().getColor(R.color.base_color));
            // Unselected text uses p whenever calendar.i is set, whatever b(calendar) returns.
            // Otherwise it uses b only when b(calendar) and calendar.d are both true, and c in
            // every other case. p is recoloured here on each draw.
            canvas.drawText(String.valueOf(calendar.c), i, j + this.v, calendar.i ? this.p : matched ? calendar.d ? this.b : this.c : this.c);
        }
    }
}
