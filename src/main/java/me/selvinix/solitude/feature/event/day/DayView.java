/*
 * Draws the day given by dayStamp in a fixed-height column. onDraw paints hour lines and labels,
 * then lazily fills cachedLayout from layoutBlocks. Each block is stored as fractions of the day
 * and scaled to the view's current size at draw time. Events whose type is missing from
 * DataManager's eventTypeMap are drawn gray with no label. A highlight line at the current time is
 * added when dayStamp is today.
 */
package me.selvinix.solitude.feature.event.day;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.event2.TaskUtilsKt;
import app.manager.DataManager;
import app.model.Event;
import app.model.EventTypeItem;
import app.util.DateUtils;

import kotlin.Pair;

import me.selvinix.solitude.R;

import util.ColorUtils;

/**
 * One day as a column of 24 hour rows, with each event of list drawn as a block in its type's
 * colour from its start to its end, clipped to the day. The blocks are laid out once per list and
 * kept in cachedLayout; set it to null after changing the list.
 */
public final class DayView extends View {
    /**
     * Starts as today's stamp. layoutBlocks and the current-time line both measure from it.
     */
    public int dayStamp = DateUtils.toDayStamp(System.currentTimeMillis());
    public List<Event> list = new ArrayList<>();
    public Pair<Long, Long> span = DateUtils.dayRange(System.currentTimeMillis());
    /** Block bounds (in a view of height 1 and width 1) and the event of each block. */
    public LinkedHashMap<RectF, Event> cachedLayout;
    public DoubleFingerScrollView scrollView;

    private final DataManager dataManager = DataManager.holder.getInstance();
    private final Paint hourPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint blockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF blockRect = new RectF();
    /**
     * The left column, 32 dp wide, holds the hour numbers; blocks and lines start to its right.
     */
    private final float gutter;
    /**
     * Each hour is 60 dp tall, which makes one dp per minute of the day.
     */
    private final float hourHeight;

    public DayView(Context context) {
        this(context, null, 6);
    }

    public DayView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    // bit 2 of mask drops attrs
    public DayView(Context context, AttributeSet attrs, int mask) {
        // This uses the same mask rule as the other views: bit 2 set means attrs is dropped.
        super(context, (mask & 2) != 0 ? null : attrs, 0);
        hourPaint.setColor(ContextCompat.getColor(context, R.color.black_3));
        hourPaint.setTextSize(ColorUtils.dpF(10));
        hourPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(ContextCompat.getColor(context, R.color.r_gray_c));
        linePaint.setStrokeWidth(ColorUtils.dpF(0.5));
        textPaint.setTextSize(ColorUtils.dpF(11));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        gutter = ColorUtils.dpF(32);
        hourHeight = ColorUtils.dpF(60);
    }

    public final void setScrollView(DoubleFingerScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height ignores heightMeasureSpec and is always 24 times hourHeight (1440 dp in
        // pixels); only the width follows the spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (hourHeight * 24));
    }

    /**
     * Places the events of list in the day of dayStamp, as fractions of the day's height.
     */
    private LinkedHashMap<RectF, Event> layoutBlocks() {
        LinkedHashMap<RectF, Event> blocks = new LinkedHashMap<>();
        long dayStart = DateUtils.toMillis(dayStamp);
        for (Event event : list) {
            // An end time of 0 is treated as the current moment.
            long end = event.getEndTime() == 0 ? System.currentTimeMillis() : event.getEndTime();
            // As an example, an event from 6 to 9 hours after dayStart gives top 0.25 and bottom
            // 0.375. An event that started on an earlier day is clamped to top 0, and one that
            // ends on a later day to bottom 1.
            float top = Math.max(0f, (event.getStartTime() - dayStart) / (float) DateUtils.DAY_MILLIS);
            float bottom = Math.min(1f, (end - dayStart) / (float) DateUtils.DAY_MILLIS);
            // Events wholly outside the day produce bottom ≤ top and are skipped; for example, one
            // that ended before dayStart has a negative bottom against a top of 0.
            if (bottom > top) {
                // RectF compares by value, so two events with the same top and bottom share one
                // key, and the later event replaces the earlier.
                blocks.put(new RectF(0f, top, 1f, bottom), event);
            }
        }
        return blocks;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getHeight();
        float width = getWidth();
        for (int hour = 0; hour < 24; hour++) {
            float y = hour * hourHeight;
            canvas.drawLine(gutter, y, width, y, linePaint);
            // Each hour label is centered in the gutter, one text size below its line.
            canvas.drawText(String.valueOf(hour), gutter / 2, y + hourPaint.getTextSize(), hourPaint);
        }
        if (cachedLayout == null) {
            cachedLayout = layoutBlocks();
        }
        float radius = ColorUtils.dpF(2);
        float inset = ColorUtils.dpF(4);
        for (Map.Entry<RectF, Event> entry : cachedLayout.entrySet()) {
            RectF r = entry.getKey();
            EventTypeItem type = dataManager.eventTypeMap.get(entry.getValue().getTypeId());
            // The fractions are scaled by the current height. Subtracting 1 px at the bottom
            // separates blocks that touch, and the insets pull each block in from the gutter and
            // the right edge.
            blockRect.set(gutter + inset, r.top * height, width - inset, r.bottom * height - 1);
            blockPaint.setColor(type == null ? Color.GRAY : ColorUtils.parseColor(type.getColorArgb()));
            canvas.drawRoundRect(blockRect, radius, radius, blockPaint);
            // A label is drawn only when the block is at least one text size plus the inset tall
            // (11 + 4 = 15 dp), which is about 15 minutes at 60 dp per hour.
            if (type != null && blockRect.height() >= textPaint.getTextSize() + inset) {
                textPaint.setColor(TaskUtilsKt.getTextColor(type));
                // The duration comes from the clipped block, not the whole event; a block of 0.125
                // of the day reads as three hours.
                String text = type.getTitle() + "  " + DateUtils.formatDuration(Math.round((r.bottom - r.top) * DateUtils.DAY_MILLIS));
                canvas.drawText(text, blockRect.left + inset, blockRect.top + inset + textPaint.getTextSize() * 0.8f, textPaint);
            }
        }
        // line at the current time, on today's column only
        long now = System.currentTimeMillis();
        if (DateUtils.toDayStamp(now) == dayStamp) {
            // This is the same fraction-of-day scaling as the blocks, so noon falls at half the
            // height.
            float y = (now - DateUtils.toMillis(dayStamp)) / (float) DateUtils.DAY_MILLIS * height;
            blockPaint.setColor(ContextCompat.getColor(getContext(), R.color.high_light_color));
            // blockPaint is reused here; its color is set again before each block in the next
            // draw.
            canvas.drawRect(gutter, y - ColorUtils.dpF(0.5), width, y + ColorUtils.dpF(0.5), blockPaint);
        }
    }
}
