// Stand-in for Sharp (com.pixplicity.sharp): listener told while an SVG is drawn; d() may change
// an element's paint or drop the element by returning null. Names as in the app's files.
package com.pixplicity.sharp;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface a_2 {
    /** Drawing starts. */
    void a(Canvas canvas);

    /** Drawing ends. */
    void b(Canvas canvas);

    /** An element was drawn. */
    void c(Canvas canvas);

    /** An element is about to be drawn with the paint; returns the element to draw, or null. */
    Object d(Object element, Canvas canvas, Paint paint);
}
