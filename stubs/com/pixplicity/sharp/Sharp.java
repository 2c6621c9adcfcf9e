// Stand-in for Sharp (com.pixplicity.sharp.Sharp): SVG rendering is not done; d() records a plain
// round shape the size of an icon, through the listener b so the app's paint changes apply.
package com.pixplicity.sharp;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.RectF;

public abstract class Sharp {
    private static final int SIZE = 24;

    /** Listener told while drawing, or null. */
    public a_2 b;

    /** Draws the picture. */
    public SharpPicture d() {
        RectF bounds = new RectF(0, 0, SIZE, SIZE);
        Picture picture = new Picture();
        Canvas canvas = picture.beginRecording(SIZE, SIZE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (b != null) {
            b.a(canvas);
        }
        Object element = b != null ? b.d(bounds, canvas, paint) : bounds;
        if (element != null) {
            canvas.drawOval(bounds, paint);
            if (b != null) {
                b.c(canvas);
            }
        }
        if (b != null) {
            b.b(canvas);
        }
        picture.endRecording();
        return new SharpPicture(picture, bounds);
    }
}
