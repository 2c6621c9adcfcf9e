/*
 * Serializable record of a scale, a point and an orientation; the point's coordinates are copied,
 * so later changes to the PointF do not affect it.
 */
package app.imageload;

import android.graphics.PointF;

import java.io.Serializable;

public final class ViewportPoint implements Serializable {

	public final float x;
	public final float y;
	public final float scale;
	public final int orientation;

	public ViewportPoint(float scale, PointF point, int orientation) {
		this.scale = scale;
		this.x = point.x;
		this.y = point.y;
		this.orientation = orientation;
	}
}
