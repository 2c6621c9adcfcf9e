/*
 * Zero-argument callback that hides the soft keyboard for the activity's focused view, but only
 * when some view has focus or the window's decor view holds a view tagged keyboardTagView.
 */
package me.selvinix.solitude.feature.timing;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.date.KeyboardUtils;

public final class HideKeyboardAction extends Lambda implements Function0 {
    public final TimingFlipActivity activity;

    public HideKeyboardAction(TimingFlipActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null || activity.getWindow().getDecorView().findViewWithTag("keyboardTagView") != null) {
            KeyboardUtils.hideSoftInput(currentFocus);
        }
        return Unit.INSTANCE;
    }
}
