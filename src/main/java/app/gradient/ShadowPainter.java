/*
 * Holds the paints, a path and the colour stops for drawing a shadow tinted from one base colour.
 * applyColor derives three versions of that colour with alpha 68, 20 and 0 and gives the strongest
 * to shadowPaint; the constructor starts with opaque black.
 */
package app.gradient;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPainter {
	public static final float[] startStops = {0.0F, 0.5F, 1.0F};
	/**
	 * Sized to match startStops and endStops, with three and four entries.
	 */
	public static final int[] startColors = new int[3];
	public static final float[] endStops = {0.0F, 0.0F, 0.5F, 1.0F};
	public static final int[] endColors = new int[4];
	public final Path shadowPath = new Path();
	public final Paint clearPaint;
	public final Paint cornerPaint;
	public final Paint edgePaint;
	public final Paint shadowPaint;
	public int midAlpha;
	public int startAlpha;
	public int endAlpha;

	public ShadowPainter() {
		this.shadowPaint = new Paint();
		this.clearPaint = new Paint();
		// applyColor writes to shadowPaint, so shadowPaint has to be created before this call.
		this.applyColor(-16777216);
		this.clearPaint.setColor(0);
		// 4 = Paint.DITHER_FLAG
		this.cornerPaint = new Paint(4);
		this.cornerPaint.setStyle(Paint.Style.FILL);
		// edgePaint copies cornerPaint's flag and fill style, so it has to be created after
		// cornerPaint is configured.
		this.edgePaint = new Paint(this.cornerPaint);
	}

	public final void applyColor(int color) {
		// Alpha 68 out of 255 is about 27% opacity and 20 is about 8%. For example, black becomes
		// 0x44000000, 0x14000000 and 0x00000000.
		this.startAlpha = ColorUtils.setAlphaComponent(color, 68);
		this.midAlpha = ColorUtils.setAlphaComponent(color, 20);
		this.endAlpha = ColorUtils.setAlphaComponent(color, 0);
		this.shadowPaint.setColor(this.startAlpha);
	}
}
