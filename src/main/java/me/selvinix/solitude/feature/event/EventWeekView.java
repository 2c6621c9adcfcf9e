/*
 * Draws one week as seven day columns by 24 hour rows, with each day's events as colored blocks
 * placed by time, a current-time marker on today's column, and an optional tapped hour cell.
 * loadData records the week stamp and launches WeekDataLoader on the default dispatcher. The
 * loader fills mapData keyed by day stamp and posts an invalidate, and onDraw reads mapData and
 * rebuilds rectMap for tap hit-testing. Pinch gestures change scaleFactor, which sets weekHeight
 * and so the measured height, and the factor is persisted through AppUtils. A blank tap selects an
 * hour cell, and tapping that cell opens the new-event editor for that hour unless it lies in the
 * future.
 */
package me.selvinix.solitude.feature.event;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.dialog.EventDialogKt;

import app.log.Logger2;

import kotlinx.coroutines.Dispatchers;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;


import me.selvinix.solitude.R;

import kotlin.Triple;

import app.model.Event;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import app.ui.BaseActivity;
import app.manager.DataManager;
import app.model.EventTypeItem;
import util.ColorUtils;
import app.util.DateUtils;
import app.util.DeviceMetrics;
import androidx.core.content.ContextCompat;
import app.date.DateFormatter;
import app.event2.TaskUtilsKt;
import common.AppUtils;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class EventWeekView extends View {

    public final BaseActivity activity;

    public final Paint timeTextPaint;
    public final Paint blockPaint;
    public final Paint nowLinePaint;
    public final Paint typeTextPaint;
    public final Paint durTextPaint;
    /**
     * Pixel sizes derived once from dp values and reused while drawing, so no per-frame conversion
     * happens.
     */
    public final float dp0p5;
    public final int dp1;
    public final int dp8;
    public final float dp9;
    public final int dp4;
    public final int dp2;
    public final float dp6;
    public final float blockRadius;
    public final int nowColor;
    /**
     * Measured width of the label "24", used as the left gutter for hour labels; twice this width
     * is subtracted from the view width before splitting it into seven columns.
     */
    public final float timeTextWidth;
    /**
     * Hour cell chosen by a blank tap, in view coordinates, or null when nothing is selected;
     * loadData, pinch scaling, taps on events and taps outside the columns clear it.
     */
    public RectF selectedRect;
    /**
     * Multiplier of parentHeight giving weekHeight, kept within minScale..maxScale by
     * ScaleListener and saved under config_week_scale_factor.
     */
    public float scaleFactor;

    /**
     * weekHeight is the height onMeasure requests; parentHeight starts as a screen-based estimate
     * and is replaced by the parent's real height in onSizeChanged.
     */
    public int weekHeight, parentHeight;
    /**
     * Fill for empty hour cells: a color resource at construction, then replaced on every loadData
     * by a stored hex string.
     */
    public int BLOCK_UNSELECT_COLOR;
    /**
     * Day stamp to (start ms, end ms, event) triples, written by WeekDataLoader off the UI thread;
     * onDraw only looks up the seven day stamps of thisStamp's week.
     */
    public final HashMap<Integer, List<Triple<Long, Long, Event>>> mapData = new HashMap<>();

    /**
     * Both offsets are captured once at construction; dayStampOffset decides which column gets the
     * current-time marker, and WeekDataLoader uses weekStampOffset to turn a stamp into a week
     * offset.
     */
    public final int weekStampOffset = DateUtils.weekIndex(DateUtils.now());
    public final int dayStampOffset = DateUtils.toDayStamp(DateUtils.now());
    /**
     * Every event block drawn in the last frame mapped to its event; it is cleared and refilled in
     * onDraw so hit-testing matches what is on screen.
     */
    public final LinkedHashMap<RectF, Event> rectMap = new LinkedHashMap<>();
    public final float minScale, maxScale;

    public int thisStamp = weekStampOffset;

    public final DataManager dataManager = DataManager.holder.getInstance();

    /**
     * Scratch rectangles reused on every draw; after a column's cells are drawn, blockRect still
     * holds that column's left and right edges, which the event blocks and the now marker rely on.
     */
    public final RectF blockRect = new RectF();
    public final RectF textRect = new RectF();
    public final Paint newEventPaint;

    public Path path = new Path();

    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;

    public EventWeekView(Context context, AttributeSet attrs, int defaultMask) {
        // bit 2 of the mask drops the attribute set
        super(context, (defaultMask & 2) != 0 ? null : attrs, 0);
        // The context must be a BaseActivity; any other context fails this cast with a
        // ClassCastException.
        this.activity = (BaseActivity) context;

        dp8 = ColorUtils.dp(8);
        dp4 = ColorUtils.dp(4);
        dp2= ColorUtils.dp(2);
        dp1 = ColorUtils.dp(1);
        dp0p5 = ColorUtils.dpF(0.5);
        dp9 = ColorUtils.dpF(9);
        dp6 = ColorUtils.dpF(6);

        timeTextPaint = new Paint();
        timeTextPaint.setColor(ContextCompat.getColor(activity, R.color.black));
        timeTextPaint.setAntiAlias(true);
        timeTextPaint.setDither(true);
        timeTextPaint.setTextSize(ColorUtils.dp(10));
        timeTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        timeTextPaint.setTextAlign(Paint.Align.CENTER);

        blockPaint = new Paint();
        blockPaint.setColor(Color.BLACK);
        blockPaint.setAntiAlias(true);
        blockPaint.setDither(true);

        nowColor = ContextCompat.getColor(activity, R.color.high_light_color);
        nowLinePaint = new Paint();
        nowLinePaint.setColor(nowColor);
        nowLinePaint.setAntiAlias(true);
        nowLinePaint.setDither(true);
        nowLinePaint.setStrokeWidth(ColorUtils.dpF(0.5));

        typeTextPaint = new Paint();
        typeTextPaint.setColor(Color.WHITE);
        typeTextPaint.setAntiAlias(true);
        typeTextPaint.setDither(true);
        typeTextPaint.setTextSize(ColorUtils.dpF(9));
        typeTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        typeTextPaint.setTextAlign(Paint.Align.CENTER);

        durTextPaint = new Paint();
        durTextPaint.setColor(Color.WHITE);
        durTextPaint.setAntiAlias(true);
        durTextPaint.setDither(true);
        durTextPaint.setTextSize(ColorUtils.dp(7));
        durTextPaint.setTypeface(Typeface.DEFAULT);
        durTextPaint.setTextAlign(Paint.Align.CENTER);

        BLOCK_UNSELECT_COLOR = ColorUtils.getColor(R.color.base_color_t4);

        blockRadius = ColorUtils.dpF(2);

        timeTextWidth = timeTextPaint.measureText("24");


        newEventPaint = new Paint();
        newEventPaint.setColor(Color.WHITE);
        newEventPaint.setAntiAlias(true);
        newEventPaint.setDither(true);
        newEventPaint.setTextSize(ColorUtils.dpF(16));
        newEventPaint.setTypeface(Typeface.DEFAULT_BOLD);
        newEventPaint.setTextAlign(Paint.Align.CENTER);

        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new TapListener());

        // Restores the last saved zoom, with 1.0 when none is stored.
        scaleFactor = ((Number) AppUtils.get(1.0f, "config_week_scale_factor")).floatValue();
        minScale = 1.0f;
        maxScale = 10f;

        // Estimated height until layout runs; for example 2000 px screen minus 206 dp gives
        // parentHeight, and a factor of 1.5 triples into weekHeight = 1.5 × parentHeight.
        parentHeight = DeviceMetrics.getScreenHeight(activity) - ColorUtils.dp(206);
        weekHeight = (int)(parentHeight * scaleFactor);
    }

    public EventWeekView(Context context){
        // Mask 6 includes the value-2 bit, so the view is built without attributes.
        this(context, null, 6);
    }
    public EventWeekView(Context context, AttributeSet attrs) {
        // Mask 4 lacks the value-2 bit, so the given attributes reach View.
        this(context, attrs, 4);
    }

    /**
     * Returns right away; the blocks appear only when WeekDataLoader finishes and posts an
     * invalidate, until then the previous mapData is drawn.
     */
    public final void loadData(int stamp) {
        selectedRect = null;
        // Diagnostic logging of epoch formatting and time zone offsets; it changes no state.
        Logger2.log("1:" + DateUtils.format(0L, DateFormatter.INSTANCE.chineseDateTime()));
        Logger2.log("2:" + Calendar.getInstance().get(Calendar.ZONE_OFFSET));
        Logger2.log("3:" + Calendar.getInstance().get(Calendar.DST_OFFSET));
        Logger2.log("4:" + TimeZone.getDefault().inDaylightTime(new Date()));
        Logger2.log("5:" + DateUtils.formatDuration(TimeZone.getDefault().getRawOffset(),false));
        Logger2.log("6:" + DateUtils.formatDuration(DateUtils.rawOffset,false));

        BLOCK_UNSELECT_COLOR = ColorUtils.parseColor((String) AppUtils.get("443c97ff", "block_background_color"));

        thisStamp = stamp;

        // Launched in the activity's coroutine scope so the per-day queries run off the UI thread.
        BuildersKt.launch(activity, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new WeekDataLoader(stamp, this, null));
    }

    @Override
    public final void onDraw(Canvas canvas) {

        // dayHeight is one hour row and dayWidth one day column; for example height 2400 gives 100
        // px per hour, and width 1080 with a 30 px gutter gives (1080 − 60) / 7 ≈ 145.7 px.
        float dayHeight = getHeight() / 24.0f;
        float dayWidth = (getWidth() - timeTextWidth * 2) / 7;

        IntIterator it = new IntRange(1, 24).iterator();
        while (it.hasNext()) {
            int i = it.nextInt();
            // Labels run 0 to 23, each with its baseline two-thirds down its row: for i = 1 and
            // 100 px rows, "0" sits at y ≈ 66.7.
            canvas.drawText(String.valueOf(i - 1), timeTextWidth / 2 - 2, i * dayHeight - dayHeight / 3, timeTextPaint);
        }
        // Cleared before drawing so stale rectangles from an earlier frame or week cannot be
        // tapped.
        rectMap.clear();
        IntIterator it1 = new IntRange(0,6).iterator();
        while (it1.hasNext()) {
            int day = it1.nextInt();

            blockPaint.setColor(BLOCK_UNSELECT_COLOR);

            IntIterator it2 = new IntRange(1, 24).iterator();

            while (it2.hasNext()) {
                int i = it2.nextInt();

                blockRect.left = day * dayWidth + timeTextWidth;
                blockRect.top = i * dayHeight - dayHeight;
                // The right edge is inset by 1 dp and the bottom by 1 px, leaving visible gaps
                // between cells.
                blockRect.right = day * dayWidth + dayWidth - dp1 + timeTextWidth;
                blockRect.bottom = i * dayHeight - 1;

                canvas.drawRoundRect(blockRect, blockRadius, blockRadius, blockPaint);

            }

            // First day of the displayed week plus the column index; dayStartTimeStamp is that
            // day's midnight in milliseconds.
            int dayStamp = DateUtils.toDayStamp(DateUtils.weekRangeSinceEpoch(thisStamp).getFirst()) + day;
            long dayStartTimeStamp = DateUtils.toMillis(dayStamp);
            Logger2.log("dayStamp:" + dayStamp);
            Logger2.log("dayStartTimeStamp:" + DateUtils.format(dayStartTimeStamp,DateFormatter.INSTANCE.chineseDateTime()));

            // Reset per column because the text branches and the now label recolor this shared
            // paint.
            durTextPaint.setColor(Color.WHITE);
            Iterable<Triple<Long, Long, Event>> triples = mapData.get(dayStamp);
            if (triples != null) {
                for (Triple<Long, Long, Event> t : triples) {

                    EventTypeItem eventTypeItem = dataManager.eventTypeMap.get(t.getThird().getTypeId());
                    if (eventTypeItem == null) continue;

                    long start = t.getFirst() - dayStartTimeStamp;
                    // Clamping clips events that cross midnight to this day: an event from 23:00
                    // the previous day to 01:00 gets start 0 and end one hour, so it fills the
                    // first hour row.
                    if (start < 0) start = 0;
                    long end = t.getSecond() - dayStartTimeStamp;
                    if (end > DateUtils.DAY_MILLIS) end = DateUtils.DAY_MILLIS;

                    // Only top and bottom are set here; the left and right edges are inherited
                    // from the column's last hour cell, so every block spans the full column
                    // width.
                    blockRect.top = start * 1.0f / DateUtils.DAY_MILLIS *getHeight();
                    blockRect.bottom = end * 1.0f / DateUtils.DAY_MILLIS *getHeight()-1;

                    blockPaint.setColor(ColorUtils.parseColor(eventTypeItem.getColorArgb()));

                    // Copied because blockRect is overwritten by the next event.
                    rectMap.put(new RectF(blockRect), t.getThird());
                    canvas.drawRoundRect(blockRect, blockRadius, blockRadius, blockPaint);

                    String text = eventTypeItem.getTitle();

                    typeTextPaint.setTextSize(dp9);
                    float textWidth = typeTextPaint.measureText(text);
                    // textRect is laid out even when no title is drawn, because the duration and
                    // time lines are placed below its bottom.
                    textRect.left = blockRect.left + dp4;
                    textRect.top = blockRect.top + dp4;
                    textRect.right = textRect.left + textWidth;
                    textRect.bottom = textRect.top + typeTextPaint.getTextSize();

                    // height needed for the title line
                    float titleHeight = typeTextPaint.getTextSize() + dp4;
                    int textColor = TaskUtilsKt.getTextColor(eventTypeItem);
                    typeTextPaint.setColor(textColor);
                    // A block at least one title line tall gets the title at 9 dp; a block from 6
                    // dp up to that gets a title sized from its own height; a shorter block gets
                    // no title.
                    if (blockRect.height() >= titleHeight) {
                        AppUtils.drawTextInRect(typeTextPaint, text, textRect, canvas, typeTextPaint.getTextSize());
                    } else if (blockRect.height() >= dp6) {
                        // The new size is the block height converted to dp plus 2 dp, and the text
                        // rect covers the block's whole height.
                        typeTextPaint.setTextSize(blockRect.height() / Resources.getSystem().getDisplayMetrics().density + dp2);
                        textWidth = typeTextPaint.measureText(text);
                        textRect.top = blockRect.top;
                        textRect.left = blockRect.left + dp4;
                        textRect.right = textRect.left + textWidth;
                        textRect.bottom = blockRect.bottom;
                        AppUtils.drawTextInRect(typeTextPaint, text, textRect, canvas, typeTextPaint.getTextSize());
                    }

                    // start and end are clamped offsets from midnight, so the duration counts only
                    // the part inside this day, and it is shown only when the block also fits a
                    // title line.
                    text = String.valueOf(DateUtils.formatDuration(end-start));
                    textWidth = durTextPaint.measureText(text);
                    textRect.top = textRect.bottom + dp2;
                    textRect.left = blockRect.left + dp4;
                    textRect.right = textRect.left + textWidth;
                    textRect.bottom = textRect.top + durTextPaint.getTextSize();
                    float durationHeight = durTextPaint.getTextSize() + dp2 + titleHeight;
                    if (blockRect.height() >= durationHeight) {
                        durTextPaint.setColor(textColor);
                        AppUtils.drawTextInRect(durTextPaint, text, textRect, canvas, durTextPaint.getTextSize());
                    }

                    text = DateUtils.formatTimeOfDay(start) + "-" + DateUtils.formatTimeOfDay((end));
                    textWidth = durTextPaint.measureText(text);
                    textRect.top = textRect.bottom + dp2;
                    textRect.left = blockRect.left + dp4;
                    textRect.right = textRect.left + textWidth;
                    textRect.bottom = textRect.top + durTextPaint.getTextSize();
                    // The time range needs room for the title, the duration and one more text line
                    // plus spacing.
                    if (blockRect.height() >= durTextPaint.getTextSize() + dp2 + durationHeight) {
                        durTextPaint.setColor(textColor);
                        AppUtils.drawTextInRect(durTextPaint, text, textRect, canvas, durTextPaint.getTextSize());
                    }

                }
            }

            // Filled, then outlined with a 1 dp stroke; the style and stroke width are restored to
            // fill and zero so later cells draw filled.
            if (selectedRect != null) {
                blockPaint.setStyle(Paint.Style.FILL);
                blockPaint.setColor(ColorUtils.getColor(R.color.base_color_tb));
                canvas.drawRoundRect(selectedRect, blockRadius, blockRadius, blockPaint);
                blockPaint.setStyle(Paint.Style.STROKE);
                blockPaint.setStrokeWidth(ColorUtils.dpF(1));
                blockPaint.setColor(ColorUtils.getColor(R.color.base_color));
                canvas.drawRoundRect(selectedRect, blockRadius, blockRadius, blockPaint);
                blockPaint.setStyle(Paint.Style.FILL);
                blockPaint.setStrokeWidth(0);
                AppUtils.drawTextInRect(newEventPaint, "+", selectedRect, canvas,ColorUtils.dpF(6));
            }
            if (dayStamp == dayStampOffset) {
                // Now's offset within the day scaled to the view height: 15:00 on a 2400 px view
                // gives y = 1500.
                float y = (DateUtils.now()-dayStartTimeStamp) * 1.0f / DateUtils.DAY_MILLIS * getHeight();
                canvas.drawLine(blockRect.left, y, blockRect.right, y, nowLinePaint);

                float nowLeft = blockRect.left;
                float nowRight = blockRect.right;
                float arrowWidth = dp4;
                float arrowHeight = dp4;

                path.reset();
                // A left-pointing tip 4 dp wide and 8 dp tall at the column's left edge, joined to
                // a 1 dp bar that runs to the right edge.
                path.moveTo(nowLeft + arrowWidth, y + dp0p5);
                path.lineTo(nowLeft, y + arrowHeight);
                path.lineTo(nowLeft, y - arrowHeight);
                path.lineTo(nowLeft + arrowWidth, y - dp0p5);
                path.lineTo(nowRight, y - dp0p5);
                path.lineTo(nowRight, y + dp0p5);
                path.close();
                canvas.drawPath(path, nowLinePaint);

                String nowText = String.valueOf(DateUtils.format(DateUtils.now(),DateFormatter.INSTANCE.time()));
                float textWidth = durTextPaint.measureText(nowText);
                textRect.left = blockRect.left + dp8;
                textRect.top = y + arrowHeight;
                textRect.right = textRect.left + textWidth;
                textRect.bottom = textRect.top + durTextPaint.getTextSize();

                // If the label below the line plus one more text height and the tip would pass the
                // bottom edge, the label is moved above the line.
                float bottom = textRect.bottom + durTextPaint.getTextSize() + arrowWidth;
                if (bottom > getHeight()) {
                    textRect.bottom = y - arrowHeight;
                    textRect.top = textRect.bottom - durTextPaint.getTextSize();
                }

                durTextPaint.setColor(ColorUtils.getColor(activity, R.color.r_black_t5));

                // The label background extends 2 dp beyond the text on each side in a translucent
                // color, then the text is drawn in white.
                canvas.drawRoundRect(textRect.left - dp2, textRect.top - dp2, textRect.right + dp2, textRect.bottom + dp2, blockRadius, blockRadius, durTextPaint);
                durTextPaint.setColor(Color.WHITE);
                AppUtils.drawTextInRect(durTextPaint, nowText, textRect, canvas,durTextPaint.getTextSize());
            }

        }

    }

    public final int getBlockUnSelectColor() {
        return BLOCK_UNSELECT_COLOR;
    }

    public final void setBlockUnSelectColor(int BLOCK_UNSELECT_COLOR1) {
        this.BLOCK_UNSELECT_COLOR = BLOCK_UNSELECT_COLOR1;
    }

    public final BaseActivity getContext_() {
        return activity;
    }

    public final Paint getTimeTextPaint() {
        return timeTextPaint;
    }

    public final Paint getBlockPaint() {
        return blockPaint;
    }

    public final Paint getNowLinePaint() {
        return nowLinePaint;
    }

    public final Paint getTypeTextPaint() {
        return typeTextPaint;
    }

    public final Paint getDurTextPaint() {
        return durTextPaint;
    }

    public final float getDp0p5() {
        return dp0p5;
    }

    public final int getDp1() {
        return dp1;
    }

    public final int getDp8() {
        return dp8;
    }

    public final float getDp9() {
        return dp9;
    }

    public final int getDp4() {
        return dp4;
    }

    public final int getDp2() {
        return dp2;
    }

    public final float getDp6() {
        return dp6;
    }

    public final float getBlockRadius() {
        return blockRadius;
    }

    public final int getNowColor() {
        return nowColor;
    }

    public final float getTimeTextWidth() {
        return timeTextWidth;
    }



    /**
     * Exposed so WeekDataLoader can write into the live map the view draws from.
     */
    public final HashMap<Integer, List<Triple<Long, Long, Event>>> getMapData() {
        return mapData;
    }

    /**
     * WeekDataLoader subtracts this from the requested stamp, so the current week becomes offset
     * 0.
     */
    public final int getCurWeekStamp() {
        return weekStampOffset;
    }

    public final int getCurDayStamp() {
        return dayStampOffset;
    }

    /**
     * The live map, rebuilt on every draw.
     */
    public final Map<RectF, Event> getRectMap() {
        return rectMap;
    }

    public final int getWeekStamp() {
        return thisStamp;
    }

    /**
     * Changes which week onDraw lays out but does not reload mapData.
     */
    public final void setWeekStamp(int thisStamp) {
        this.thisStamp = thisStamp;
    }

    public final DataManager getDataManager() {
        return dataManager;
    }

    public final RectF getBlockRect() {
        return blockRect;
    }

    public final RectF getTextRect() {
        return textRect;
    }

    public final Paint getNewEventPaint() {
        return newEventPaint;
    }

    public final Path getPath() {
        return path;
    }

    public final void setPath(Path path) {
        this.path = path;
    }

    public final int getWeekHeight() {
        return weekHeight;
    }

    /**
     * Only stores the height; ScaleListener follows it with requestLayout so the new value is
     * measured.
     */
    public final void setWeekHeight(int weekHeight) {
        this.weekHeight = weekHeight;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When weekHeight is positive it replaces the parent's height spec and the width becomes
        // the screen width; at zero the super measurement stands.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Screen width and the scaled week height
        if (weekHeight > 0) {
            setMeasuredDimension(DeviceMetrics.getScreenWidth(getContext()), weekHeight);
        }
        Logger2.log("weekHeight:" + weekHeight);
    }


    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ViewParent parent = getParent();
        // A parent that is not a ViewGroup gives 0, which makes weekHeight 0 and leaves onMeasure
        // on its default size.
        parentHeight = (parent instanceof ViewGroup) ? ((ViewGroup) parent).getHeight() : 0;

        weekHeight = (int)(parentHeight * scaleFactor);
        Logger2.log("parentHeight:" + parentHeight + " scaleFactor:" + scaleFactor + " weekHeight:" + weekHeight);
        // Posted so the new height is measured in a later pass instead of during the current
        // layout; this settles once the size stops changing.
        post(this::requestLayout);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming, and both detectors see every event
        // so pinch and tap can be told apart.
        return true;
    }

    // Scale gesture listener
    public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            // The selection is cleared because its coordinates belong to the old height.
            selectedRect = null;
            // Update scale factor based on gesture
            scaleFactor *= detector.getScaleFactor();

            // Limit scale factor
            scaleFactor = Math.max(minScale, scaleFactor);
            // Clamped to 1..10: a factor of 9 pinched by 1.5 becomes 13.5 and is cut to 10.
            scaleFactor = Math.min(maxScale, scaleFactor);

            // Recalculate view height based on new scale factor
            setWeekHeight((int)(parentHeight * scaleFactor));

            // Saved on every scale step so the next constructor restores it.
            AppUtils.put(scaleFactor, "config_week_scale_factor");

            invalidate();
            requestLayout();
            return true;
        }
    }

    // Tap gesture listener
    public final class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onSingleTapUp(MotionEvent e) {

            boolean isClickEventReactArea = false;
            float x = e.getX();
            float y = e.getY();

            // Tapping an event block opens that event
            for (RectF rect : rectMap.keySet()) {
                if (rect.contains(x, y)) {
                    Event event = rectMap.get(rect);
                    EventDialogKt.showEventDialog(activity , event , 1 , DateUtils.now() , 0);
                    isClickEventReactArea = true;
                }
            }
            if (!isClickEventReactArea) {
                // This grid is sized from weekHeight and the width without gutters, while drawing
                // uses getHeight.
                float h = weekHeight;
                float w = getWidth() - 2 * timeTextWidth;
                float dayHeight0 = h / 24f;
                float dayWidth0 = w / 7f;

                // Click on the new event
                if (selectedRect != null && selectedRect.contains(x, y)) {

                    RectF eventRect = selectedRect;

                    // The rect's vertical position becomes time of day: with h = 2400 and top =
                    // 1500, startTimeRatio is 0.625, which is 15:00.
                    float startTimeRatio = eventRect.top / h;
                    float endTimeRatio = eventRect.bottom / h;
                    float startTime = DateUtils.DAY_MILLIS * startTimeRatio;
                    float endTime = DateUtils.DAY_MILLIS * endTimeRatio;
                    int dayIndex = (int) (eventRect.left / w * 7);
                    int dayStamp = DateUtils.toDayStamp(DateUtils.weekRangeSinceEpoch(thisStamp).getFirst()) + dayIndex;
                    Logger2.log("dayStartTime :" + DateUtils.formatDuration((long) startTime,false));
                    Logger2.log("dayEndTime :" + DateUtils.formatDuration((long) endTime,false));

                    // Both ends are rounded to the nearest whole minute before being added to the
                    // day's midnight.
                    long startOffset = Math.round(startTime / DateUtils.MINUTE_MILLIS) * DateUtils.MINUTE_MILLIS;
                    long startTimeStamp = DateUtils.toMillis(dayStamp) + startOffset;
                    long endOffset = Math.round(endTime / DateUtils.MINUTE_MILLIS) * DateUtils.MINUTE_MILLIS;
                    long endTimeStamp = DateUtils.toMillis(dayStamp) + endOffset;

                    // Slots that start or end after now are refused with a toast and no dialog
                    // opens.
                    if (startTimeStamp > DateUtils.now()|| endTimeStamp > DateUtils.now()) {
                        ColorUtils.showToast(FutureTimeErrorSupplier.INSTANCE);
                        return  true;
                    }
                    EventDialogKt.showEventEditDialog(activity , null , 0 , startTimeStamp , endTimeStamp ,null);

                    // Click on a blank area to select a time slot
                } else {
                    float yRatio = y / h;
                    // Tap position becomes an hour row and a day column by truncation: x = 200
                    // with a 30 px gutter and w = 1020 gives (170 / 1020) × 7 ≈ 1.17, which is day
                    // 1.
                    int clickYRatio = (int) (24 * yRatio);
                    Logger2.log("clickYRatio:" + yRatio + " clickHour:" + clickYRatio);
                    float xRatio = (x - timeTextWidth) / w;
                    int clickAtDay = (int) (7 * xRatio);
                    // Taps outside the seven columns clear the selection rather than selecting a
                    // cell.
                    if (clickAtDay < 7 && clickAtDay >= 0) {
                        Logger2.log("clickXRatio:" + xRatio + " clickDay:" + clickAtDay);
                        float l = clickAtDay * dayWidth0 + timeTextWidth;
                        float t = clickYRatio * dayHeight0;
                        float r = l + dayWidth0;
                        float b = t + dayHeight0;
                        selectedRect = new RectF(l,t,r,b);
                    } else {
                        selectedRect = null;
                    }
                }
            } else {
                selectedRect = null;
            }
            // Redraws so the selection change or its removal shows.
            invalidate();
            return true;
        }
    }

}
