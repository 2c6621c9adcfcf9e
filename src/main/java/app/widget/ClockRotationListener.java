/*
 * Copies two animated rotation values into a ClockView on every animation frame.
 */
package app.widget;

import android.animation.ValueAnimator;

import me.selvinix.solitude.widget.ClockView;

public final class ClockRotationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ClockView clockView;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must carry float properties named canvasRotateX and canvasRotateY; a
        // missing name yields null, and the unboxing then throws.
        Object animatedValue = animation.getAnimatedValue("canvasRotateX");
        float floatValue = ((Float) animatedValue).floatValue();
        clockView.canvasRotateX = floatValue;
        Object animatedValue2 = animation.getAnimatedValue("canvasRotateY");
        float floatValue2 = ((Float) animatedValue2).floatValue();
        clockView.canvasRotateY = floatValue2;
    }

    public ClockRotationListener(ClockView clockView) {
        this.clockView = clockView;
    }
}
