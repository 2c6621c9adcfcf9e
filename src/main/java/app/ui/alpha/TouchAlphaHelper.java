/*
 * Applies pressed and disabled transparency to one view. Callers report press and enabled changes,
 * and the helper sets the view's alpha from two levels taken from the theme. Every method does
 * nothing once the view has been garbage collected.
 */
package app.ui.alpha;

import android.view.View;

import res.ResHelper;

import java.lang.ref.WeakReference;

import me.selvinix.solitude.R;

public final class TouchAlphaHelper {

    /**
     * Weak, so the helper never keeps its view alive.
     */
    public final WeakReference<View> viewRef;
    public boolean clickAlphaEnabled = true;
    public boolean disabledAlphaEnabled = true;
    public float pressedAlpha = 0.5f;
    public float disabledAlpha = 0.5f;

    public TouchAlphaHelper(View view) {
        viewRef = new WeakReference<>(view);
        // The theme attributes replace the 0.5 defaults right away.
        pressedAlpha = ResHelper.getAttrFloat(R.attr.qmui_alpha_pressed, view.getContext().getTheme());
        disabledAlpha = ResHelper.getAttrFloat(R.attr.qmui_alpha_disabled, view.getContext().getTheme());
    }

    public final void setEnabledAndAlpha(View view, boolean enabled) {
        View viewRef = this.viewRef.get();
        if (viewRef == null) {
            return;
        }
        // For example, a disabled view with disabledAlpha 0.5 gets 0.5; an enabled view, or any
        // view while disabled alpha is turned off, gets 1.
        float alpha = enabled || !disabledAlphaEnabled ? 1.0f : disabledAlpha;
        // The tracked view's enabled flag is changed only when a different view is passed in.
        if (view != viewRef) {
            if (viewRef.isEnabled() != enabled) {
                viewRef.setEnabled(enabled);
            }
        }
        viewRef.setAlpha(alpha);
    }

    public final void updatePressedAlpha(View view, boolean pressed) {
        View viewRef = this.viewRef.get();
        if (viewRef == null) {
            return;
        }
        float alpha;
        if (view.isEnabled()) {
            alpha = clickAlphaEnabled && pressed && view.isClickable() ? pressedAlpha : 1.0f;
        } else {
            // A disabled view with disabled alpha switched off keeps whatever alpha it already
            // has.
            if (!disabledAlphaEnabled) {
                return;
            }
            alpha = disabledAlpha;
        }
        viewRef.setAlpha(alpha);
    }

    public final void setDisabledAlphaEnabled(boolean disabledAlphaEnabled) {
        this.disabledAlphaEnabled = disabledAlphaEnabled;
        View viewRef = this.viewRef.get();
        if (viewRef != null) {
            // Passing the tracked view itself reapplies only the alpha for its current enabled
            // state, without touching the enabled flag.
            setEnabledAndAlpha(viewRef, viewRef.isEnabled());
        }
    }
}
