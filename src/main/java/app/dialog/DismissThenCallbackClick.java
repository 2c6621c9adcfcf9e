/*
 * A click handler that dismisses its dialog and then runs an optional callback, so the callback
 * starts only after the dismiss call has returned.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DismissThenCallbackClick extends Lambda implements Function1 {
    public final DialogBuilder dialog;
    public final Function0<Unit> callback;

    @Override
    public final Object invoke(Object v) {
        Intrinsics.checkNotNullParameter((View) v, "it");
        DialogBuilder.dismiss(dialog);
        Function0<Unit> function0 = callback;
        // A null callback is allowed and makes the click a plain dismiss.
        if (function0 != null) {
            function0.invoke();
        }
        return Unit.INSTANCE;
    }

    public DismissThenCallbackClick(DialogBuilder dialog, Function0<Unit> callback) {
        super(1);
        this.dialog = dialog;
        this.callback = callback;
    }
}
