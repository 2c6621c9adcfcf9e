/*
 * Moves the window on each animation frame: the animated float becomes y, while x stays at the
 * value captured when the snap began.
 */
package app.ui.floating;

import android.animation.ValueAnimator;

public final class VerticalSnapUpdate implements ValueAnimator.AnimatorUpdateListener {
    public final EdgeSnapWindow window;
    public final float $offsetX;

    public VerticalSnapUpdate(EdgeSnapWindow window, float offsetX) {
        this.window = window;
        this.$offsetX = offsetX;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        // The animator was built with ofFloat, so the animated value is a Float.
        float value = ((Float)it.getAnimatedValue()).floatValue();
        this.window.updatePosition(this.$offsetX, value);
    }
}
