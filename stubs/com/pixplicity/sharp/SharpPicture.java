// Stand-in for Sharp (com.pixplicity.sharp.SharpPicture): a drawn SVG and its bounds.
package com.pixplicity.sharp;

import android.graphics.Picture;
import android.graphics.RectF;

public class SharpPicture {
    /** The picture. */
    public final Picture a;
    /** Its bounds. */
    public final RectF b;

    public SharpPicture(Picture picture, RectF bounds) {
        this.a = picture;
        this.b = bounds;
    }
}
