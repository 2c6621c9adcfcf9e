/*
 * Draws a 24-hour day column: one numbered label per hour stacked top to bottom, then a point at
 * the start and the end time of each event. The row height is the shared state. It is taken from
 * the view height on the first draw and read back by the HourColumn through getRowHeight, so it
 * must be set before the labels are placed. Both helpers are built with this view and reused on
 * every frame.
 */
package me.selvinix.solitude.widget.block;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import layer.EventLayer;
import layer.HourColumn;
import common.AppUtils;

import app.model.Event;

import java.util.ArrayList;

public final class BlockView2 extends View {
    public final HourColumn hourColumn = new HourColumn(this);
    public final EventLayer eventLayer = new EventLayer(this);

    public boolean init;
    public float rowHeight;

    public BlockView2(Context context) {
        this(context, null, 6);
    }

    public BlockView2(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    /**
     * The one-argument constructor passes 6, which has the 2 mask set, so its attributes are null
     * in any case. The two-argument constructor passes 4, where 4 & 2 is 0, so its attribute set
     * is kept. The default style is always 0.
     */
    public BlockView2(Context context, AttributeSet attributeSet, int i) {
        // bit 2 of i drops the attribute set
        super(context, (i & 2) != 0 ? (AttributeSet) null : attributeSet, 0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // the row height is taken once from the view height, one row per hour
        if (!init) {
            // getHeight is an int divided by a float, so a 1000 px view gives rows of about 41.67
            // px, not 41. Because init stays true, later size changes keep the old height.
            rowHeight = getHeight() / 24.0F;
            init = true;
        }

        HourColumn hourColumn = this.hourColumn;
        // Each row's rect is rewritten in place and the label is drawn into it: with 40 px rows,
        // hour 5 spans top 200 to bottom 240.
        for (int hour = 0; hour <= 23; hour++) {
            ((RectF) hourColumn.textRect.getValue()).top = hourColumn.view.getRowHeight() * hour;
            ((RectF) hourColumn.textRect.getValue()).bottom = hourColumn.view.getRowHeight() * hour + hourColumn.view.getRowHeight();
            AppUtils.drawTextInRect(hourColumn.textPaint, String.valueOf(hour), (RectF) hourColumn.textRect.getValue(), canvas);
        }

        EventLayer eventLayer = this.eventLayer;
        // a point at the start and at the end of every event
        for (Event event : (ArrayList<Event>) eventLayer.events) {
            // The point is read right after each computePoint call, so the start point is drawn
            // before the end time is computed.
            eventLayer.computePoint(event.getStartTime());
            PointF point = eventLayer.point;
            canvas.drawPoint(point.x, point.y, (Paint) eventLayer.pointPaint.getValue());
            eventLayer.computePoint(event.getEndTime());
            canvas.drawPoint(point.x, point.y, (Paint) eventLayer.pointPaint.getValue());
        }
    }

    public final float getRowHeight() {
        return this.rowHeight;
    }

    public final EventLayer getEventLayer() {
        return this.eventLayer;
    }

    public final HourColumn getHourColumn() {
        return this.hourColumn;
    }

    public final void setRowHeight(float rowHeight) {
        this.rowHeight = rowHeight;
    }

    /**
     * Clearing init makes the next onDraw take rowHeight again from the current view height.
     */
    public final void setInit(boolean init) {
        this.init = init;
    }
}
