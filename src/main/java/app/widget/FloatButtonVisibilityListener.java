package app.widget;

import android.view.View;

import me.selvinix.solitude.widget.FloatButton;

import listener.Taggable;

/**
 * Marks the button as animating out only while a hide runs, then hides it at the end.
 */
public final class FloatButtonVisibilityListener implements Taggable {
    public final FloatButton button;

    public FloatButtonVisibilityListener(FloatButton floatButton) {
        this.button = floatButton;
    }

    @Override // listener.Taggable
    public void onShowStart(View view) {
        this.button.setAnimationOut(false);
    }

    @Override // listener.Taggable
    public void onHideStart(View view) {
        this.button.setAnimationOut(true);
    }

    @Override // listener.Taggable
    public void onHideEnd(View view) {
        FloatButton floatButton = this.button;
        floatButton.setAnimationOut(false);
        // Value 4 is View.INVISIBLE, so the button keeps its layout space after hiding.
        floatButton.setVisibility(4);
    }
}
