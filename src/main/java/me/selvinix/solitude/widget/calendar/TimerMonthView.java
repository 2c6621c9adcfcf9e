/*
 * Draws the day cells of a calendar month grid for the MonthView base class. h builds the shared
 * Paint objects and the badge height once, and k then draws one cell per call using them. A cell
 * gets an optional rounded selection background and a day label at its top right. When the day
 * carries scheme data, it also gets up to two right-aligned rounded badges near the bottom and
 * colour dots at the top left. The two RectF fields and every Paint are reused and recoloured
 * across k calls, so each call sets the colours it needs before drawing.
 */
package me.selvinix.solitude.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.haibin.calendarview.MonthView;
import com.haibin.calendarview.Calendar;

import androidx.core.content.ContextCompat;

import me.selvinix.solitude.R;

import util.ColorUtils;

import kotlin.collections.CollectionsKt;

public final class TimerMonthView extends MonthView {
    /**
     * Reused by every k call instead of allocating per cell; k overwrites all four edges before
     * drawing, so values left by the previous cell do not carry over.
     */
    private final RectF eventRect;
    private final RectF taskRect;

    private Paint rectBgPaint;
    private Paint dateTextPaint;
    private Paint eventPaint;
    private Paint taskPaint;
    private Paint eventBgPaint;
    private Paint taskBgPaint;

    /**
     * Height of each badge row, set in h as t * 12 / 58; it stays 0 until h runs. Example: t = 116
     * gives 24.
     */
    private float eventRectHeight;

    /**
     * Sizes from ColorUtils.dp, computed once. k uses dp2 as side inset and text baseline offset,
     * dp3 and dp6 as bottom margins, dp8 as padding and dot spacing, dp10 as corner radius, dp20
     * as the date baseline and dp2p5 as the dot radius.
     */
    private final float dp2;
    private final float dp2p5;
    private final float dp3;
    private final float dp4;
    private final float dp6;
    private final float dp7;
    private final float dp8;
    private final float dp10;
    private final float dp20;
    private final float dp26_67;

    /**
     * Read by k on every call, so the setters take effect at the next draw; the defaults come from
     * colour resources in the constructor.
     */
    private int curMonthTextColor;
    private int selectedTextColor;

    public TimerMonthView(Context context) {
        super(context);

        eventRect = new RectF();
        taskRect = new RectF();

        dp2 = ColorUtils.dp(2);
        dp2p5 = ColorUtils.dp(2.5);
        dp3 = ColorUtils.dp(3);
        dp4 = ColorUtils.dp(4);
        dp6 = ColorUtils.dp(6);
        dp7 = ColorUtils.dp(7);
        dp8 = ColorUtils.dp(8);
        dp10 = ColorUtils.dp(10);
        dp20 = ColorUtils.dp(20);
        dp26_67 = ColorUtils.dp(26.67);

        curMonthTextColor = ContextCompat.getColor(context, R.color.black);
        selectedTextColor = ContextCompat.getColor(context, R.color.r_white);
    }

    public final Paint getDateTextPaint() {
        return dateTextPaint;
    }

    public final float getDp10() {
        return dp10;
    }

    public final float getDp2() {
        return dp2;
    }

    public final float getDp20() {
        return dp20;
    }

    public final float getDp26_67() {
        return dp26_67;
    }

    public final float getDp2p5() {
        return dp2p5;
    }

    public final float getDp3() {
        return dp3;
    }

    public final float getDp4() {
        return dp4;
    }

    public final float getDp6() {
        return dp6;
    }

    public final float getDp7() {
        return dp7;
    }

    public final float getDp8() {
        return dp8;
    }

    public final int getCurMonthTextColor() {
        return curMonthTextColor;
    }

    public final void setCurMonthTextColor(int color) {
        curMonthTextColor = color;
    }

    public final int getSelectedTextColor() {
        return selectedTextColor;
    }

    public final void setSelectedTextColor(int color) {
        selectedTextColor = color;
    }

    public final Paint getRectBgPaint() {
        return rectBgPaint;
    }

    public final void setRectBgPaint(Paint paint) {
        rectBgPaint = paint;
    }

    public final Paint getEventPaint() {
        return eventPaint;
    }

    /**
     * k calls setColor and measureText on this paint, so a null value fails at the next draw; h
     * replaces whatever was set before it runs.
     */
    public final void setEventPaint(Paint paint) {
        eventPaint = paint;
    }

    public final Paint getTaskPaint() {
        return taskPaint;
    }

    public final void setTaskPaint(Paint paint) {
        taskPaint = paint;
    }

    public final Paint getEventBgPaint() {
        return eventBgPaint;
    }

    public final void setEventBgPaint(Paint paint) {
        eventBgPaint = paint;
    }

    public final Paint getTaskBgPaint() {
        return taskBgPaint;
    }

    public final void setTaskBgPaint(Paint paint) {
        taskBgPaint = paint;
    }

    public final float getEventRectHeight() {
        return eventRectHeight;
    }

    /**
     * k reads this on every call to place both badge rows; h overwrites it from t.
     */
    public final void setEventRectHeight(float height) {
        eventRectHeight = height;
    }

    public final void setDateTextPaint(Paint paint) {
        dateTextPaint = paint;
    }

    public final RectF getEventRect() {
        return eventRect;
    }

    public final RectF getTaskRect() {
        return taskRect;
    }

    /**
     * Creates the paints k draws with and derives eventRectHeight from the current t. k
     * dereferences these paints, so this must run before the first k call; running it again
     * discards paints passed to the setters.
     */
    @Override
    public final void h() {
        // Float division keeps the fraction: t = 100 gives 1200 / 58 ≈ 20.69.
        eventRectHeight = (t * 12) / 58f;

        rectBgPaint = new Paint();
        getRectBgPaint().setAntiAlias(true);
        getRectBgPaint().setStyle(Paint.Style.FILL);
        getRectBgPaint().setColor(ContextCompat.getColor(getContext(), R.color.base_color));

        dateTextPaint = new Paint();
        getDateTextPaint().setAntiAlias(true);
        getDateTextPaint().setStyle(Paint.Style.FILL);
        // Right alignment makes the x given to drawText the text's right edge, so the date stays
        // anchored at textX whatever its digit count.
        getDateTextPaint().setTextAlign(Paint.Align.RIGHT);
        getDateTextPaint().setColor(ContextCompat.getColor(getContext(), R.color.black_3));
        getDateTextPaint().setFakeBoldText(true);
        getDateTextPaint().setTextSize(ColorUtils.dp(16));

        eventPaint = new Paint();
        getEventPaint().setAntiAlias(true);
        getEventPaint().setStyle(Paint.Style.FILL);
        // Centre alignment lets k pass the badge's horizontal middle as x.
        getEventPaint().setTextAlign(Paint.Align.CENTER);
        getEventPaint().setTypeface(Typeface.DEFAULT_BOLD);
        getEventPaint().setColor(ContextCompat.getColor(getContext(), R.color.base_color));
        getEventPaint().setTextSize(ColorUtils.dp(10));

        eventBgPaint = new Paint();
        getEventBgPaint().setAntiAlias(true);
        getEventBgPaint().setStyle(Paint.Style.FILL);
        getEventBgPaint().setColor(ColorUtils.getColor(R.color.base_color_t2));

        taskPaint = new Paint();
        getTaskPaint().setAntiAlias(true);
        getTaskPaint().setStyle(Paint.Style.FILL);
        getTaskPaint().setTextAlign(Paint.Align.CENTER);
        getTaskPaint().setTypeface(Typeface.DEFAULT_BOLD);
        getTaskPaint().setColor(ContextCompat.getColor(getContext(), R.color.red_ff6868));
        getTaskPaint().setTextSize(ColorUtils.dp(10));

        taskBgPaint = new Paint();
        getTaskBgPaint().setAntiAlias(true);
        getTaskBgPaint().setStyle(Paint.Style.FILL);
        getTaskBgPaint().setColor(ColorUtils.getColor(R.color.red_22ff6868));
    }

    /**
     * Draws one cell spanning x to x + u horizontally and y to y + t vertically.
     */
    @Override
    public final void k(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float selectRight = u + x;
        // Right anchor for the date and both badges: dp8 in from the cell's right edge.
        float textX = selectRight - dp8;
        int rowHeight = t / 6;
        float roundRectRadius = dp10;
        float roundRectRatio = dp2;
        // Colours are set on both branches because the paints still hold whatever the previous
        // cell used. A selected cell is filled with the inherited paint m, inset dp2 on the left
        // and right at full height.
        if (isSelected) {
            RectF selectRect = new RectF(x + roundRectRatio, y, x + u - roundRectRatio, y + t);
            canvas.drawRoundRect(selectRect, roundRectRadius, roundRectRadius, m);
            dateTextPaint.setColor(selectedTextColor);
            eventPaint.setColor(ContextCompat.getColor(getContext(), R.color.r_white));
            taskPaint.setColor(ContextCompat.getColor(getContext(), R.color.r_white));
        } else {
            dateTextPaint.setColor(curMonthTextColor);
            eventPaint.setColor(ContextCompat.getColor(getContext(), R.color.base_color));
            taskPaint.setColor(ContextCompat.getColor(getContext(), R.color.red_ff6868));
        }
        // When calendar.i is true the fixed character 今 replaces the number calendar.c; the
        // baseline sits dp20 below the cell top.
        canvas.drawText(calendar.i ? "今" : String.valueOf(calendar.c), textX, dp20 + y, dateTextPaint);

        // Two rows stacked above the bottom edge, leaving a gap of dp6 minus dp3 between them.
        // Example: y = 0, t = 116, eventRectHeight = 24 gives task top 92 - dp3 and event bottom
        // 92 - dp6.
        RectF eventRect = this.eventRect;
        eventRect.left = x;
        eventRect.top = (y + t) - (2 * eventRectHeight + dp6);
        eventRect.right = x + u;
        eventRect.bottom = (y + t) - (1 * eventRectHeight + dp6);

        RectF taskRect = this.taskRect;
        taskRect.left = x;
        taskRect.top = (y + t) - (eventRectHeight + dp3);
        taskRect.right = x + u;
        taskRect.bottom = (y + t) - (dp3);

        // Without a scheme, only the date and any selection background are drawn.
        Calendar.a_2 scheme = calendar.j;
        if (scheme != null) {
            //event
            if (scheme.a > 0) {
                // Width is text width plus dp8 padding, raised to at least the height so short
                // counts draw as a square rounded by dp10. Example: height 24, text width 7 and
                // dp8 = 16 give 23, so left becomes right - 24.
                float textWidth = eventPaint.measureText(String.valueOf(scheme.a));
                // The right edge sits dp2 past the date's right edge.
                eventRect.right = textX + roundRectRatio;
                eventRect.left = eventRect.right - textWidth - dp8;
                if (eventRect.width() < eventRect.height()) {
                    eventRect.left = eventRect.right - eventRect.height();
                }

                canvas.drawRoundRect(eventRect, roundRectRadius, roundRectRadius, eventBgPaint);
                // The baseline is dp2 above the badge bottom; x is the badge centre because
                // eventPaint is centre-aligned.
                canvas.drawText(String.valueOf(scheme.a), eventRect.left + eventRect.width() / 2, eventRect.bottom - roundRectRatio, eventPaint);
            }
            //task
            if (scheme.c > 0) {
                // Only unselected cells are recoloured: green when b equals c, else red. Selected
                // cells keep the white text set above. Example: 3 and 3 give green; 2 and 3 give
                // red.
                if (!isSelected) {
                    if (scheme.b == scheme.c) {
                        taskPaint.setColor(ContextCompat.getColor(getContext(), R.color.green_45B97C));
                        taskBgPaint.setColor(ContextCompat.getColor(getContext(), R.color.green_2245b97c));
                    } else {
                        taskPaint.setColor(ContextCompat.getColor(getContext(), R.color.red_ff6868));
                        taskBgPaint.setColor(ContextCompat.getColor(getContext(), R.color.red_22ff6868));
                    }
                }
                // The label reads b/c, for example 2/3, and is sized the same way as the event
                // badge.
                String formatFinish = scheme.b + "/" + scheme.c;
                float textWidth = eventPaint.measureText(formatFinish);
                taskRect.right = textX + roundRectRatio;
                taskRect.left = taskRect.right - textWidth - dp8;
                if (taskRect.width() < taskRect.height()) {
                    taskRect.left = taskRect.right - taskRect.height();
                }
                canvas.drawRoundRect(taskRect, roundRectRadius, roundRectRadius, taskBgPaint);
                canvas.drawText(formatFinish, taskRect.left + taskRect.width() / 2, taskRect.bottom - roundRectRatio, taskPaint);
            }
            //color dots, two per row
            if (scheme.d != null) {
                // Dot i goes to column i % 2 and row i / 2 + 1, each step dp8. i = 0 lands at (x +
                // dp8, y + dp8), i = 1 at (x + 2·dp8, y + dp8), and i = 2 at (x + dp8, y + 2·dp8).
                // The count is not capped, so long lists run downward.
                int i = 0;
                for (Object item : (Iterable<?>) scheme.d) {
                    // i can turn negative only after int overflow, which is reported through
                    // CollectionsKt.throwIndexOverflow.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    // Each element must be an Integer: another type fails the cast, and a null
                    // fails when unboxed for setColor.
                    Integer color = (Integer) item;
                    int rows = (i / 2) + 1;
                    float startX = x + ((i % 2) + 1) * dp8;
                    float startY = y + rows * dp8;
                    // taskPaint is borrowed for the dots; the colour reset at the start of the
                    // next k call restores it.
                    taskPaint.setColor(color);
                    canvas.drawCircle(startX, startY, dp2p5, taskPaint);
                    i += 1;
                }
            }
        }
    }
}
