/*
 * Adapts a Kotlin no-argument callback to Android's animation listener: the callback runs each
 * time an animation ends, while start and repeat events are ignored.
 */
package app.util;

import android.view.animation.Animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final Function0<Unit> $callback;

    public AnimationEndListener(Function0<Unit> callback) {
        this.$callback = callback;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        // The animation argument is not passed on, so the callback cannot tell which animation
        // finished.
        this.$callback.invoke();
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
