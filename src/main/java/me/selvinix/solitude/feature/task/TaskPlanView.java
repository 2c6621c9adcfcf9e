/*
 * Draws a day plan as 24 stacked rows, one per hour. Each task slot becomes a rounded block whose
 * horizontal extent follows its start and end time within that hour. Callers fill mapData, keyed
 * by hour index, with lists of (start, end, task) triples, and onDraw reads it on every pass,
 * drawing nothing for hours with no entry. One shared Paint is recolored for each block: first an
 * outline in the task's tag color, then a 40% alpha fill. A bold centered text paint writes the
 * task title inside the block when it fits.
 */
package me.selvinix.solitude.feature.task;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import kotlin.Triple;
import app.manager.DataManager;
import app.model.Task;

import app.ui.BaseActivity;

import common.AppUtils;

import androidx.core.content.ContextCompat;

import util.ColorUtils;
import app.util.DateUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import me.selvinix.solitude.R;

import kotlin.ranges.IntProgressionIterator;


public final class TaskPlanView extends View {

    /**
     * Cast from the constructor's context, so the view must be created with a BaseActivity or
     * construction throws ClassCastException.
     */
    public final BaseActivity context_;
    public int blockAlpha = 0xFF;
    public final float blockRadius;
    public final float timeRadius;
    public final Paint blockPaint;
    public final Paint textPaint;
    public final RectF textRect;
    public DataManager dataManager;
    /**
     * Keyed by hour index 0 to 23. Each triple holds a start and end in milliseconds on the same
     * scale as hour times DateUtils.HOUR_MILLIS, plus the task drawn for that span. onDraw never
     * reads keys outside that range.
     */
    public final HashMap<Integer, List<Triple<Long, Long, Task>>> mapData;
    /**
     * Day stamp of the moment the view was built, fixed after construction.
     */
    public final int curDayStamp;
    public int dayStamp;

    public TaskPlanView(Context context) {
        super(context, null, 0);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context_ = (BaseActivity) context;
        this.blockRadius = ColorUtils.dp(4);
        this.timeRadius = ColorUtils.dp(4);
        this.blockPaint = new Paint();
        this.blockPaint.setColor(0xFF000000);
        this.blockPaint.setAntiAlias(true);
        this.blockPaint.setDither(true);
        // This stroke width also serves as the inset between a block and its row edges in onDraw,
        // so changing it moves every block.
        this.blockPaint.setStrokeWidth(ColorUtils.dp(2));
        this.textPaint = new Paint();
        this.textPaint.setColor(ContextCompat.getColor(context_, R.color.black));
        this.textPaint.setAntiAlias(true);
        this.textPaint.setDither(true);
        this.textPaint.setTextSize(ColorUtils.spToPx(10));
        this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textRect = new RectF();
        this.dataManager = DataManager.holder.getInstance();
        this.mapData = new HashMap<>();
        this.curDayStamp = DateUtils.toDayStamp(DateUtils.now());
    }

    public final void setDataManager(DataManager dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "<set-?>");
        this.dataManager = dataManager;
    }

    public final void setDayStamp(int dayStamp) {
        this.dayStamp = dayStamp;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Paint paint = this.blockPaint;
        float height = (float) getHeight();
        // Holds the pixel height of one hour row: a view 1200 px tall gives 50 px rows.
        float hoursPerDay = height / 24f;
        // One row per hour; each block spans the row proportionally to its time within that hour
        Iterator iterator = new kotlin.ranges.IntRange(1, 24).iterator();
        String lastLocalId = "";
        while (((IntProgressionIterator) iterator).hasNext()) {
            // IntRange 1..24 minus one yields hour indexes 0 through 23, matching mapData's keys.
            int current = ((IntProgressionIterator) iterator).nextInt() - 1;
            long hour = (long) current;
            long hourMillis = DateUtils.HOUR_MILLIS;
            long hourStart = hour * hourMillis;
            List<Triple<Long, Long, Task>> list = this.mapData.get(current);
            if (list != null) {
                for (Triple triple : list) {
                    Long start = (Long) triple.getFirst();
                    Long end = (Long) triple.getSecond();
                    Object third = triple.getThird();
                    Task task = (Task) third;
                    // Offsets are taken relative to the row's hour start: an entry at 2h15m in
                    // hour 2 gives a startOffset of a quarter hour.
                    long startOffset = start.longValue() - hourStart;
                    long endOffset = end.longValue() - hourStart;
                    float strokeWidth = paint.getStrokeWidth();
                    float startFraction = (startOffset * 1.0f) / ((float) hourMillis);
                    // Example: with the view 400 px wide, startFraction 0.25 and stroke s, the
                    // left edge is 100 + s, and an endFraction of 0.75 gives a right edge of 300 -
                    // s - 2. Nothing clamps these, so spans outside the hour run past the view
                    // edges.
                    float width = ((float) getWidth()) * startFraction + strokeWidth;
                    float rowTop = ((float) current) * hoursPerDay;
                    float top = strokeWidth + rowTop;
                    float width2 = ((endOffset * 1.0f) / ((float) hourMillis)) * ((float) getWidth());
                    float margin = (float) 2;
                    float right = (width2 - strokeWidth) - margin;
                    // Because top already includes the stroke inset, bottom works out to rowTop +
                    // row height - 2, leaving a 2 px gap before the next row.
                    float bottom = ((top + hoursPerDay) - strokeWidth) - margin;
                    // The color is reset from the tags before each outline, since the previous
                    // block left the paint at the faded fill color and FILL style.
                    paint.setColor(ColorUtils.tagColor(task.getTags()));
                    paint.setStyle(Paint.Style.STROKE);
                    float radius = this.blockRadius;
                    canvas.drawRoundRect(width, top, right, bottom, radius, radius, paint);
                    // Fades the outline color to 40% alpha for the fill, which is drawn over the
                    // same rectangle.
                    paint.setColor(ColorUtils.withAlpha(0.4f, paint.getColor()));
                    paint.setStyle(Paint.Style.FILL);
                    float fillRadius = this.blockRadius;
                    canvas.drawRoundRect(width, top, right, bottom, fillRadius, fillRadius, paint);
                    // The title is skipped when the previous block belongs to the same task
                    if (!Intrinsics.areEqual(lastLocalId, task.getLocalId())) {
                        String title = String.valueOf(task.getTitle());
                        float textLeft = ColorUtils.spToPx(4) + width;
                        float measureText = this.textPaint.measureText(title);
                        this.textRect.left = textLeft;
                        this.textRect.top = top;
                        this.textRect.right = textLeft + measureText;
                        this.textRect.bottom = bottom;
                        // The title is drawn only when the block is wider than the title plus 4
                        // sp. Otherwise it is skipped, but it still counts as shown for
                        // lastLocalId.
                        if (right - width > this.textRect.width() + ColorUtils.spToPx(4)) {
                            AppUtils.drawTextInRect(this.textPaint, title, this.textRect, canvas, this.textPaint.getTextSize());
                        }
                        // lastLocalId persists across rows, so a task split into consecutive hour
                        // blocks is titled once, unless another task's block comes between them.
                        String localId = task.getLocalId();
                        Intrinsics.checkNotNullExpressionValue(localId, "task.localId");
                        lastLocalId = localId;
                    }
                }
            }
        }
    }

    public final BaseActivity getContext_() {
        return this.context_;
    }

    public final int getBlockAlpha() {
        return this.blockAlpha;
    }

    public final void setBlockAlpha(int blockAlpha) {
        this.blockAlpha = blockAlpha;
    }

    public final float getBlockRadius() {
        return this.blockRadius;
    }

    public final float getTimeRadius() {
        return this.timeRadius;
    }

    public final Paint getBlockPaint() {
        return this.blockPaint;
    }

    public final Paint getTextPaint() {
        return this.textPaint;
    }

    public final RectF getTextRect() {
        return this.textRect;
    }

    public final DataManager getDataManager() {
        return this.dataManager;
    }

    public final HashMap<Integer, List<Triple<Long, Long, Task>>> getMapData() {
        return this.mapData;
    }

    public final int getCurDayStamp() {
        return this.curDayStamp;
    }

    public final int getDayStamp() {
        return this.dayStamp;
    }
}
