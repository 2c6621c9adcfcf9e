package me.selvinix.solitude.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import app.util.DateUtils;

import util.ColorUtils;

/**
 * Year heat map: one column per week (24dp wide, Sunday at the top) and one square per day. A day
 * with no time is grey; other days take the data colour at 25%, 50%, 75% or full strength, by how
 * their time compares with the year's largest. Month numbers are written above the week in which
 * each month starts.
 */
public final class HotChartView extends View {
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private int dataColor = Color.GREEN;
    /** Day stamp (DateUtils day index) to time in millis. */
    private final Map<Integer, Long> dataMap = new HashMap<>();

    private final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cell = new RectF();
    private final float column = ColorUtils.dpF(24);
    private final float labelHeight = ColorUtils.dpF(16);

    public HotChartView(Context context) {
        this(context, null);
    }

    public HotChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setColor(Color.GRAY);
        labelPaint.setTextSize(ColorUtils.dpF(10));
    }

    public final void setYear(int year) {
        this.year = year;
        requestLayout();
        invalidate();
    }

    public final void setDataColor(int color) {
        this.dataColor = color;
        invalidate();
    }

    /**
     * Keys are day stamps, values the time of that day in millis (any Number).
     */
    public final void setDataMap(Map<?, ?> map) {
        dataMap.clear();
        if (map != null) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                if (entry.getKey() instanceof Number && entry.getValue() instanceof Number) {
                    dataMap.put(((Number) entry.getKey()).intValue(), ((Number) entry.getValue()).longValue());
                }
            }
        }
        invalidate();
    }

    private Calendar firstDay() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the time fields, so the calendar stands at midnight on 1 January.
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
        return calendar;
    }

    private int weekCount() {
        Calendar calendar = firstDay();
        // DAY_OF_WEEK counts Sunday as 1, so offset is 0 for Sunday and 6 for Saturday; the cells
        // before 1 January stay empty.
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
        // Rounds the weeks up. A year starting on a Wednesday (offset 3) with 365 days gives (3 +
        // 365 + 6) / 7 = 53 columns.
        return (offset + days + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (weekCount() * column);
        // The label strip on top, then seven day rows.
        int height = (int) (labelHeight + 7 * column);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long max = 0;
        for (Long value : dataMap.values()) {
            // max starts at 0, so negative values never raise it, and an empty map leaves every
            // day grey.
            max = Math.max(max, value);
        }
        float gap = ColorUtils.dpF(2);
        float radius = ColorUtils.dpF(3);
        Calendar calendar = firstDay();
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
        // Day stamps are taken as consecutive integers, so stamp firstStamp + n is the nth day of
        // the year.
        int firstStamp = DateUtils.toDayStamp(calendar.getTimeInMillis());
        for (int day = 0; day < days; day++) {
            int index = offset + day;
            float left = (index / 7) * column;
            float top = labelHeight + (index % 7) * column;
            if (calendar.get(Calendar.DAY_OF_MONTH) == 1) {
                // The label sits at the left edge of the week column, with its baseline just above
                // the grid.
                canvas.drawText((calendar.get(Calendar.MONTH) + 1) + "月", left, labelHeight - gap * 2, labelPaint);
            }
            Long value = dataMap.get(firstStamp + day);
            int color;
            if (value == null || value <= 0 || max <= 0) {
                color = 0xFFF0F1F5;
            } else {
                // 4 levels by quarter of the largest day
                int level = Math.min(4, (int) Math.ceil(value * 4.0 / max));
                color = ColorUtils.withAlpha(level / 4f, dataColor);
            }
            cellPaint.setColor(color);
            cell.set(left + gap, top + gap, left + column - gap, top + column - gap);
            canvas.drawRoundRect(cell, radius, radius, cellPaint);
            // Advanced once per cell, so the month check above always looks at the day being
            // drawn.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
