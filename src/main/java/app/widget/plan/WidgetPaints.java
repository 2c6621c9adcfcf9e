/*
 * Creates the Paint objects and sizes for drawing the widget's graphics once, when the class
 * loads, and keeps them in static fields so every draw uses the same instances. Pixel sizes are
 * written as a base value times 2. The two ring paints differ only in their white tint.
 */
package app.widget.plan;

import android.graphics.Paint;

import util.ColorUtils;

import me.selvinix.solitude.R;

public final class WidgetPaints {

    /**
     * A 16-unit icon at the doubled scale, 32 pixels.
     */
    public static final float iconSize = 16.0f * 2;

    /**
     * Solid green fill paint.
     */
    public static final Paint debugPaint;
    public static final Paint ringPaintStrong;
    public static final Paint ringPaintFaint;
    /** Fill paint of the progress bar; its colour is set before each draw. */
    public static final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Corner radius of the 600 x 200 progress bar, half its height. */
    public static final float radius = 100.0f;

    static {
        // TextPaint
        Paint textPaint = new Paint();
        textPaint.setTextSize(10.0f * 2);
        textPaint.setColor(0x40000000);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // OutlinePaint
        Paint outlinePaint = new Paint();
        outlinePaint.setColor(0xFFFFFF00); // 设置颜色为黄色
        outlinePaint.setStrokeWidth(4.0f * 2); // 设置线宽
        outlinePaint.setStyle(Paint.Style.STROKE); // 设置为描边

        // DebugPaint
        Paint greenPaint = new Paint();
        greenPaint.setColor(0xFF00FF00); // 设置颜色为绿色
        debugPaint = greenPaint;

        {
            // Round-capped, anti-aliased stroke 6 pixels wide, using the stronger white tint, for
            // the ring.
            Paint paint = new Paint();
            paint.setStrokeWidth(3.0f * 2);
            paint.setColor(ColorUtils.getColor(R.color.r_white_t8));
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeCap(Paint.Cap.ROUND);
            ringPaintStrong = paint;
        }
        {
            // Same stroke as the ring paint above but with the fainter white tint, for the part of
            // the ring behind it.
            Paint paint = new Paint();
            paint.setStrokeWidth(3.0f * 2);
            paint.setColor(ColorUtils.getColor(R.color.r_white_t2));
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeCap(Paint.Cap.ROUND);
            ringPaintFaint = paint;
        }
    }
}
