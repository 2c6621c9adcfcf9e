/*
 * Lays out EventType tags as wrapping rows of rounded chips and draws them. onMeasure measures
 * each "#name" string with textPaint and gives it a RectF on the current row or the next one. It
 * then sets the view height to fit all rows. draw paints one chip per rect, pairing items and
 * rects by position. Both passes share items and itemRectList, so new items must be measured
 * before they are drawn; setItems arranges this by requesting layout before invalidating.
 */
package me.selvinix.solitude.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import common.AppUtils;

import util.ColorUtils;

import app.model.EventType;

public final class FlowView extends View {

    /**
     * Outer inset in px on every side of the chip block; the setter only stores it, so a change
     * shows at the next measure pass.
     */
    public int padding = ColorUtils.dp(4);

    public int itemPaddingLR = ColorUtils.dp(8);

    public int itemPaddingTB = ColorUtils.dp(4);

    /**
     * Gap between chips and between rows; it is taken from the right end of each chip's slot
     * rather than added after it.
     */
    public int itemSpace = ColorUtils.dp(8);

    public boolean singleLine;

    /**
     * One rect per item, in items order; every onMeasure rebuilds it and draw reads it.
     */
    public List<RectF> itemRectList;

    public RectF itemRect;

    public Paint textPaint;

    public Paint tagBgPaint;

    public List<? extends EventType> items;

    @Override
    public final void draw(Canvas canvas) {
        // Draws the view background first so the chips paint over it.
        super.draw(canvas);

        int i = 0;
        // Index i pairs each item with the rect onMeasure built for it, so the two lists are
        // expected to match in length and order.
        for (EventType item : items) {
            final RectF itemRect = itemRectList.get(i);
            // The chip fill comes from the item's ARGB string and the text colour from
            // AppUtils.tagTextColor, with a fixed 4dp corner radius.
            tagBgPaint.setColor(ColorUtils.parseColor(item.getColorArgb()));
            canvas.drawRoundRect(itemRect, ColorUtils.dpF(4), ColorUtils.dpF(4),
                    tagBgPaint);
            textPaint.setColor(AppUtils.tagTextColor(item));
            AppUtils.drawTextInRect(textPaint, "#" + item.getName(), itemRect, canvas);
            i++;
        }
    }

    public FlowView(Context context) {
        this(context, null);
    }

    public FlowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        textPaint = new Paint();
        textPaint.setTextSize(ColorUtils.dpF(12));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFFFFFFFF);

        tagBgPaint = new Paint();

        itemRectList = new ArrayList<>();
        itemRect = new RectF();

        items = Collections.emptyList();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - padding * 2;

        // Chip height is the text size plus vertical padding above and below.
        float itemHeight = textPaint.getTextSize() + itemPaddingTB * 2;

        int line = 0;
        float left = 0;
        itemRectList.clear();
        for (EventType item : items) {
            String itemText = "#" + item.getName();
            float itemWidth = textPaint.measureText(itemText) + itemPaddingLR * 2;
            left += itemWidth;
            // wrap to the next line when the row is full
            if (left > maxWidth) {
                line++;
                left = itemWidth;
            }
            RectF rect = new RectF();
            rect.left = left - itemWidth + padding;
            rect.right = rect.left + itemWidth - itemSpace;
            // Each earlier row adds its height plus one itemSpace, offset by the top padding.
            rect.top = line * itemHeight + itemSpace * line + padding;
            rect.bottom = rect.top + itemHeight;
            itemRectList.add(rect);
        }

        // Height covers every row, the gaps between rows and padding above and below; with no
        // items it is one empty row, itemHeight + 2 * padding.
        final float height = (line + 1) * itemHeight + line * itemSpace + padding * 2;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) height);
    }

    public final List<EventType> getItems() {
        return (List<EventType>) items;
    }

    public final void setItems(List<? extends EventType> value) {
        this.items = value;
        // requestLayout makes onMeasure rebuild itemRectList for the new items before the redraw
        // reads it.
        requestLayout();
        postInvalidate();
    }

    public final List<RectF> getItemRectList() {
        return itemRectList;
    }

    public final void setItemRectList(List<RectF> list) {
        itemRectList = list;
    }

    public final RectF getItemRect() {
        return itemRect;
    }

    public final void setItemRect(RectF rectF) {
        itemRect = rectF;
    }

    public final int getPadding() {
        return padding;
    }

    public final void setPadding(int i) {
        padding = i;
    }

    public final int getItemPaddingLR() {
        return itemPaddingLR;
    }

    public final void setItemPaddingLR(int i) {
        itemPaddingLR = i;
    }

    public final int getItemPaddingTB() {
        return itemPaddingTB;
    }

    public final void setItemPaddingTB(int i) {
        itemPaddingTB = i;
    }

    public final int getItemSpace() {
        return itemSpace;
    }

    public final void setItemSpace(int i) {
        itemSpace = i;
    }

    public final boolean getSingleLine() {
        return singleLine;
    }

    public final void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    public final Paint getTextPaint() {
        return textPaint;
    }

    public final void setTextPaint(Paint paint) {
        textPaint = paint;
    }

    public final Paint getTagBgPaint() {
        return tagBgPaint;
    }

    public final void setTagBgPaint(Paint paint) {
        tagBgPaint = paint;
    }
}
