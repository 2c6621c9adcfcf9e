// Stand-in for Sharp (com.pixplicity.sharp.SharpDrawable): a drawable showing a picture.
package com.pixplicity.sharp;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.view.View;

public class SharpDrawable extends PictureDrawable {
    public SharpDrawable(Picture picture) {
        super(picture);
    }

    /** Pictures need software drawing, so the view is switched to it. */
    public SharpDrawable(View view, Picture picture) {
        super(picture);
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
