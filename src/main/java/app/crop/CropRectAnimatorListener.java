/*
 * Animates the crop overlay by sliding a fixed starting rectangle by the animated value times
 * (deltaX, deltaY) on each frame. The rectangle is rebuilt from startRect every time, so errors do
 * not build up across frames. The view reached through the overlay's listener is instead given
 * only the step since the previous frame, which lastFraction tracks.
 */
package app.crop;

import android.animation.ValueAnimator;
import android.graphics.RectF;

import com.yalantis.ucrop.view.OverlayView;

import app.cropevents.OverlayChangeListener;

public final class CropRectAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int deltaX;
    public final int deltaY;
    /**
     * Animated value from the previous frame, starting at 0 so that the first step is measured
     * from the start position.
     */
    public float lastFraction;
    public final OverlayView overlayView;
    public final RectF startRect;

    public CropRectAnimatorListener(OverlayView overlayView, int deltaX, int deltaY, RectF startRect) {
        this.overlayView = overlayView;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.startRect = startRect;
        this.lastFraction = 0.0f;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // These shifts are absolute. A value of 0.5 with deltaX 100 moves the rectangle 50 from
        // startRect.left, not from where the current rectangle sits.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue() * ((float) this.deltaX);
        float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue() * ((float) this.deltaY);
        OverlayView overlayView = this.overlayView;
        overlayView.a.set(new RectF(this.startRect.left + floatValue, this.startRect.top + floatValue2, this.startRect.right + floatValue, this.startRect.bottom + floatValue2));
        overlayView.a();
        overlayView.postInvalidate();
        OverlayChangeListener listener = overlayView.H;
        if (listener != null) {
            // Step since the last frame: going from 0.3 to 0.5 with deltaX 100 passes 20, so the
            // steps add up to the overlay's total shift. The listener is cast to
            // UCropViewListener, so a listener of any other type throws ClassCastException.
            float floatValue3 = (((Float) valueAnimator.getAnimatedValue()).floatValue() - this.lastFraction) * ((float) this.deltaX);
            float floatValue4 = (((Float) valueAnimator.getAnimatedValue()).floatValue() - this.lastFraction) * ((float) this.deltaY);
            ((UCropViewListener) listener).cropView.a.p(floatValue3, floatValue4);
        }
        // Stored after the step has been dispatched, so the next frame is measured from this one.
        // It is stored even when no listener is attached.
        this.lastFraction = ((Float) valueAnimator.getAnimatedValue()).floatValue();
    }
}
