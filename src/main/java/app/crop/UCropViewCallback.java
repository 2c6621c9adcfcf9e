/*
 * Holds a UCropView so that it can be passed wherever a CropBoundsListener is expected.
 */
package app.crop;

import com.yalantis.ucrop.view.UCropView;

import app.cropevents.CropBoundsListener;

public final class UCropViewCallback implements CropBoundsListener {
    public final UCropView cropView;

    public UCropViewCallback(UCropView cropView) {
        this.cropView = cropView;
    }
}
