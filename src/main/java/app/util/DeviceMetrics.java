/*
 * Reads screen and system-bar sizes in pixels from a context's resources and wires a
 * keyboard-height listener to an activity. addKeyboardListener builds a KeyboardLayoutListener
 * over the window decor view and the content frame, hands the caller a function that unregisters
 * it, then registers it for global layout passes.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class DeviceMetrics {
    public static final int getNavigationBarHeight(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // getIdentifier returns 0 when the platform has no such dimension, which is reported here
        // as a height of 0 rather than failing the lookup.
        int identifier = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (identifier == 0) {
            return 0;
        }
        return context.getResources().getDimensionPixelSize(identifier);
    }

    public static final int getStatusBarHeight(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Same fallback as the navigation bar: a missing status bar dimension yields 0.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier == 0) {
            return 0;
        }
        return context.getResources().getDimensionPixelSize(identifier);
    }

    public static final int getScreenHeight(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static final int getScreenWidth(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static final void addKeyboardListener(Activity activity, Function1<? super Function0<Unit>, Unit> onListenerAdded, Function1<? super Integer, Unit> onKeyboardHeightChanged) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        final FrameLayout frameLayout = (FrameLayout) activity.findViewById(android.R.id.content);
        View decorView = activity.getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        // The Rect is reused by every layout pass, and the IntRef starts at 0, so a keyboard
        // height of 0 is never reported as a change.
        KeyboardLayoutListener listener = new KeyboardLayoutListener(decorView, new Rect(), frameLayout, new Ref.IntRef(), onKeyboardHeightChanged);

        // Handed to the caller so it can remove the layout listener later
        final class RemoveLayoutListenerRunnable extends Lambda<Unit> implements Function0<Unit> {
            RemoveLayoutListenerRunnable() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public final Unit invoke() {
                frameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
                return Unit.INSTANCE;
            }
        }
        // The removal function is given out before registration; invoking it removes this same
        // listener instance from the content frame's observer.
        onListenerAdded.invoke(new RemoveLayoutListenerRunnable());
        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }
}
