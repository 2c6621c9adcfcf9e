/*
 * Keeps the window's animating flag true while a vertical snap runs and clears it when the snap
 * ends, which lets ShowPanelAction refresh the panel again.
 */
package app.ui.floating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class VerticalSnapListener extends AnimatorListenerAdapter {
    public final EdgeSnapWindow window;

    public VerticalSnapListener(EdgeSnapWindow window) {
        this.window = window;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.window.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.window.animating = false;
    }
}
