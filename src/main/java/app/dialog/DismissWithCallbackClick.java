/*
 * On a click it dismisses the stored dialog and then runs the optional callback, so the callback
 * starts only after DialogBuilder.dismiss has returned.
 */
package app.dialog;

import android.view.View;

import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissWithCallbackClick extends Lambda implements Function1 {
    public final DialogBuilder dialog;
    /**
     * May be null; a click then only dismisses.
     */
    public final Function0<Unit> callback;

    public DismissWithCallbackClick(DialogBuilder dialog, Function0<Unit> onClick) {
        super(1);
        this.dialog = dialog;
        this.callback = onClick;
    }

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        DialogBuilder dialog = this.dialog;
        // Dismissal comes first, so dismiss has already been called by the time the callback runs
        // or throws.
        DialogBuilder.dismiss(dialog);
        Function0<Unit> onClick = this.callback;
        if (onClick != null) {
            onClick.invoke();
        }
        return Unit.INSTANCE;
    }
}
