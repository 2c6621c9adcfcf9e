/*
 * Paints a row of slanted color stripes, one per entry in colors. onDraw walks the list in order
 * and reuses the shared rect, paint and path for every stripe. setColors swaps the list and
 * schedules a redraw.
 */
package me.selvinix.solitude.feature.color;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import util.ColorUtils;

public final class ColorCard extends View {
    public final float oneColorWidth = ColorUtils.dp(30);
    public final RectF rect = new RectF();
    public final Paint paint = new Paint();
    public final Path path = new Path();

    public List<Integer> colors = new ArrayList<>();

    public ColorCard(Context context) {
        // Mask 6 has bit 2 set (6 & 2 = 2), so the attribute set is dropped; it is already null
        // here.
        this(context, null, 6);
    }

    public ColorCard(Context context, AttributeSet attrs) {
        // Mask 4 has bit 2 clear (4 & 2 = 0), so the inflated attributes reach View.
        this(context, attrs, 4);
    }

    // The last argument is a default-argument mask; bit 2 drops the attribute set.
    public ColorCard(Context context, AttributeSet attrs, int mask) {
        super(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    public final List<Integer> getColors() {
        return this.colors;
    }

    public final float getONE_COLOR_WIDTH() {
        return this.oneColorWidth;
    }

    public final Paint getPaint() {
        return this.paint;
    }

    public final Path getPath() {
        return this.path;
    }

    public final RectF getRect() {
        return this.rect;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        RectF rectF = this.rect;
        rectF.left = 0;
        rectF.top = 0;
        rectF.bottom = getHeight();
        int index = 0;
        // One slanted stripe per color, until the width is covered or the colors run out.
        while (true) {
            float left = rectF.left;
            // The loop also stops at getWidth() plus one stripe, so one extra stripe can run past
            // the right edge. With a stripe width of 30 and a width of 100, stripes start at 0,
            // 30, 60, 90 and 120: five at most.
            if (left < getWidth() + this.oneColorWidth && index <= this.colors.size() - 1) {
                rectF.right = rectF.left + this.oneColorWidth;
                Paint paint = this.paint;
                paint.setColor(this.colors.get(index).intValue());
                Path path = this.path;
                // The path is shared, so without a reset each earlier stripe would be redrawn in
                // the current color.
                path.reset();
                float position = index;
                // Each stripe is a parallelogram whose top edge spans index*w to (index+1)*w and
                // whose bottom edge sits one stripe further left. For index 2 and w 30, the top
                // spans 60 to 90 and the bottom 30 to 60, so neighboring stripes tile edge to
                // edge.
                path.moveTo(position * this.oneColorWidth, 0.0f);
                path.lineTo((position * this.oneColorWidth) - this.oneColorWidth, (float) getHeight());
                path.lineTo(position * this.oneColorWidth, (float) getHeight());
                path.lineTo(this.oneColorWidth + (position * this.oneColorWidth), 0.0f);
                path.lineTo(position * this.oneColorWidth, 0.0f);
                canvas.drawPath(path, paint);
                index++;
                rectF.left += this.oneColorWidth;
            } else {
                return;
            }
        }
    }

    public final void setColors(List<Integer> list) {
        this.colors = list;
        // The caller's list is kept by reference, and postInvalidate may be called from any
        // thread.
        postInvalidate();
    }
}
