/*
 * When an animation of the crop overlay ends, pushes the overlay's final rectangle to the crop
 * view reached through the overlay's listener. Start, repeat and cancel do nothing.
 */
package app.crop;

import android.animation.Animator;
import android.graphics.RectF;

import com.yalantis.ucrop.view.OverlayView;

import app.cropevents.OverlayChangeListener;

public final class CropRectRestoreListener implements Animator.AnimatorListener {
    public final OverlayView overlayView;

    public CropRectRestoreListener(OverlayView overlayView) {
        this.overlayView = overlayView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        OverlayView overlayView = this.overlayView;
        OverlayChangeListener listener = overlayView.H;
        // With no listener the end is ignored. A cancelled Android animator also reaches
        // onAnimationEnd, so the rectangle is pushed wherever it stopped.
        if (listener != null) {
            RectF rectF = overlayView.a;
            ((UCropViewListener) listener).cropView.a.setCropRect(rectF);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
