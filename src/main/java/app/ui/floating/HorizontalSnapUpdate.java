/*
 * Moves the window on each animation frame: the animated float becomes x, while y stays at the
 * value captured when the snap began.
 */
package app.ui.floating;

import android.animation.ValueAnimator;

public final class HorizontalSnapUpdate implements ValueAnimator.AnimatorUpdateListener {
    public final EdgeSnapWindow window;
    public final float $offsetY;

    public HorizontalSnapUpdate(EdgeSnapWindow window, float offsetY) {
        this.window = window;
        this.$offsetY = offsetY;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        // The animator was built with ofFloat, so the animated value is a Float.
        float value = ((Float)it.getAnimatedValue()).floatValue();
        this.window.updatePosition(value, this.$offsetY);
    }
}
