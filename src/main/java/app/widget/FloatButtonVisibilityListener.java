/*
 * Tracks a FloatButton's hide animation: the out flag is set while it runs and cleared on cancel
 * or end, and only a finished animation makes the button invisible.
 */
package app.widget;

import android.view.View;

import me.selvinix.solitude.widget.FloatButton;

import androidx.core.view.ViewPropertyAnimatorListener;

public final class FloatButtonVisibilityListener implements ViewPropertyAnimatorListener {
    public final FloatButton button;

    public FloatButtonVisibilityListener(FloatButton floatButton) {
        this.button = floatButton;
    }

    @Override
    public void onAnimationCancel(View view) {
        this.button.setAnimationOut(false);
    }

    @Override
    public void onAnimationStart(View view) {
        this.button.setAnimationOut(true);
    }

    @Override
    public void onAnimationEnd(View view) {
        FloatButton floatButton = this.button;
        floatButton.setAnimationOut(false);
        // 4 is View.INVISIBLE, so the button keeps its layout space.
        floatButton.setVisibility(4);
    }
}
