/*
 * Maps an (x, y) point through the Matrix held by the concrete k_2 subclass, reading that matrix
 * under the object's lock. When no matrix is set, it takes the class's preset point instead.
 */
package app.callbacks;

import android.graphics.Matrix;
import android.graphics.PointF;

import ui.ViewUtils;

public abstract class PointMapper {

    /**
     * 映射用户点击点坐标。
     */
    public final ViewUtils mapPoint(final float x, final float y,final float z){
        // Works only when this instance is a k_2; any other subclass throws ClassCastException.
        final androidx.camera.view.k_2 mapper = (androidx.camera.view.k_2) this;
        final float[] array = { x, y };
        PointF point;
        // The lock keeps the matrix read and the in-place mapPoints call consistent with writers
        // synchronized on the same object.
        synchronized (mapper) {
            final Matrix matrix = mapper.b;
            if (matrix == null) {
                point = androidx.camera.view.k_2.c;
            } else {
                matrix.mapPoints(array);
                point = new PointF(array[0], array[1]);
            }
        }
        final float mappedX = point.x;
        return new ViewUtils();
    }
}
