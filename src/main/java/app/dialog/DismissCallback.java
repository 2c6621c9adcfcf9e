/*
 * Adapts a Kotlin no-argument function to PopupWindow's dismiss listener, running it each time the
 * window reports dismissal; a null function fails only then, with NullPointerException.
 */
package app.dialog;

import android.widget.PopupWindow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DismissCallback implements PopupWindow.OnDismissListener {
    public final Function0 listener;

    public DismissCallback(Function0 function0) {
        this.listener = function0;
    }

    @Override
    public final void onDismiss() {
        Function0 listener = this.listener;
        Intrinsics.checkNotNullParameter(listener, "$listener");
        listener.invoke();
    }
}
