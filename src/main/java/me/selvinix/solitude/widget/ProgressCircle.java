/*
 * Ring-shaped progress indicator. onDraw strokes a full white circle, then a black arc of the same
 * width that starts at the top and sweeps clockwise by the fraction times 360 degrees. setPresent
 * stores the fraction and posts a redraw. The rect and path are reused and rebuilt from the
 * current size on every draw.
 */
package me.selvinix.solitude.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import util.ColorUtils;

public final class ProgressCircle extends View {
    public final Paint progressPaint;
    public final Paint backgroundPaint;
    public final Path  progressPath;

    public       float present = 0.5f;
    public final RectF rect    = new RectF();

    public ProgressCircle(Context context) {
        this(context, null, 6);
    }

    public ProgressCircle(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public ProgressCircle(Context context, AttributeSet attributeSet, int mask) {
        // The one-argument constructor passes mask 6, whose bit 2 drops the attribute set; the
        // two-argument constructor passes 4, which keeps it.
        super(context, (mask & 2) != 0 ? null : attributeSet, 0);

        float progressStrokeWidth = ColorUtils.dp(5);
        Paint paint = new Paint();
        paint.setStrokeWidth(progressStrokeWidth);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        this.progressPaint = paint;
        float backgroundStrokeWidth = ColorUtils.dp(5);
        Paint paint2 = new Paint();
        paint2.setStrokeWidth(backgroundStrokeWidth);
        paint2.setColor(Color.WHITE);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setAntiAlias(true);
        paint2.setStrokeCap(Paint.Cap.ROUND);
        this.backgroundPaint = paint2;
        this.progressPath = new Path();
    }

    public final Paint getProgressPaint() {
        return this.progressPaint;
    }

    public final Paint getBackgroundPaint() {
        return this.backgroundPaint;
    }

    public final Path getProgressPath() {
        return this.progressPath;
    }

    public final float getPresent() {
        return this.present;
    }

    public final RectF getRect() {
        return this.rect;
    }

    public final void setPresent(float present) {
        this.present = present;
        postInvalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        this.progressPath.reset();
        // Insets the oval by half the stroke width so the stroke, centred on the path, stays
        // inside the view.
        float strokeWidth = this.progressPaint.getStrokeWidth() / (float) 2;
        this.rect.left = strokeWidth;
        this.rect.top = strokeWidth;
        this.rect.right = ((float) this.getWidth()) - strokeWidth;
        this.rect.bottom = ((float) this.getHeight()) - strokeWidth;
        canvas.drawArc(this.rect, 0.0f, 360.0f, false, this.backgroundPaint);
        // A negative fraction draws a full ring, the same as 1.0.
        if (this.present < (float) 0) {
            this.progressPath.addArc(this.rect, -90.0f, 360.0f);
        } else {
            // Angle -90 is the top of the oval; a fraction of 0.25 sweeps 90 degrees round to the
            // right-hand side.
            this.progressPath.addArc(this.rect, -90.0f, this.present * (float) 360);
        }
        canvas.drawPath(this.progressPath, this.progressPaint);
    }
}
