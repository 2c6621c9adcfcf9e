/*
 * Holds a UCropView as an OverlayChangeListener; the crop animator listeners cast the overlay's
 * listener to this type to reach that view.
 */
package app.crop;

import com.yalantis.ucrop.view.UCropView;

import app.cropevents.OverlayChangeListener;

public final class UCropViewListener implements OverlayChangeListener {
    public final UCropView cropView;

    public UCropViewListener(UCropView cropView) {
        this.cropView = cropView;
    }
}
