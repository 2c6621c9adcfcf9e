/*
 * Pill-shaped horizontal progress bar. onDraw clips to a rounded rectangle the size of the view,
 * fills it with the base_color_t4 track, then draws a base_color rounded rectangle whose width is
 * the fraction of the view width. setPresent stores the fraction and posts a redraw.
 */
package me.selvinix.solitude.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import me.selvinix.solitude.R;

public final class ProgressLine extends View {
    public final Paint backgroundPaint;
    public final Paint progressPaint;

    public float present = 0.5f;
    /**
     * Must stay non-null, because onDraw resets and refills it on every draw, including any path
     * given to setClipPath.
     */
    public Path  clipPath;
    public final RectF rect = new RectF();

    public ProgressLine(Context context) {
        this(context, null, 6);
    }

    public ProgressLine(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public ProgressLine(Context context, AttributeSet attributeSet, int mask) {
        // Mask 6 from the one-argument constructor drops the attribute set; mask 4 keeps it.
        super(context, (mask & 2) != 0 ? null : attributeSet, 0);

        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.base_color));
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        this.progressPaint = paint;
        Paint paint2 = new Paint();
        paint2.setColor(ContextCompat.getColor(context, R.color.base_color_t4));
        paint2.setAntiAlias(true);
        paint2.setStrokeCap(Paint.Cap.ROUND);
        this.backgroundPaint = paint2;
        this.clipPath = new Path();
    }

    public final Paint getProgressPaint() {
        return this.progressPaint;
    }

    public final Paint getBackgroundPaint() {
        return this.backgroundPaint;
    }

    public final float getPresent() {
        return this.present;
    }

    public final RectF getRect() {
        return this.rect;
    }

    public final Path getClipPath() {
        return this.clipPath;
    }

    public final void setClipPath(Path clipPath) {
        this.clipPath = clipPath;
    }

    public final void setPresent(float present) {
        this.present = present;
        postInvalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        RectF rectF = this.rect;
        rectF.left = 0.0f;
        rectF.top = 0.0f;
        rectF.right = (float) this.getWidth();
        rectF.bottom = (float) this.getHeight();
        // A corner radius of half the height rounds the ends fully.
        float height = ((float) this.getHeight()) / 2.0f;
        this.clipPath.reset();
        this.clipPath.addRoundRect(this.rect, height, height, Path.Direction.CW);
        // The clip trims a fill shorter than its rounded ends to the track's outline.
        canvas.clipPath(this.clipPath);
        canvas.drawRoundRect(this.rect, height, height, this.backgroundPaint);
        RectF rectF2 = this.rect;
        // rect is shared, so its bounds are reset at the top of every draw before this scaling:
        // 200 px wide at 0.5 gives right = 100.
        rectF2.right = rectF2.right * this.present;
        canvas.drawRoundRect(this.rect, height, height, this.progressPaint);
    }
}
