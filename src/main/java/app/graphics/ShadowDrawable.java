/*
 * Supplies a translucent drawable that paints nothing and ignores alpha and color filters. It also
 * has a static helper that works out a shadow offset from a base size. When the boolean is true,
 * the offset grows by the corner gap of a 45-degree rounded corner.
 */
package app.graphics;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class ShadowDrawable extends Drawable {
    public static final int mode;
    public static final double COS_45;

    static {
        mode = 0;
        // COS_45 is about 0.7071, so (1 - COS_45) in computeOffset is about 0.2929 of the shadow
        // size.
        COS_45 = Math.cos(Math.toRadians(45.0));
    }

    // 1.5x the base size, plus the part of a 45-degree corner left uncovered when the flag is set.
    public static float computeOffset(float base, float shadowSize, boolean rtl) {
        // Example: base 4 and shadowSize 10 give 6 when rtl is false, and about 6 + 2.93 = 8.93
        // when rtl is true.
        float v = base * 1.5F;
        if (rtl) {
            v = (float) ((1.0 - COS_45) * shadowSize + v);
        }
        return v;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Reporting translucent tells callers that content beneath may show through, so they do
        // not treat it as opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
