/*
 * A click handler that dismisses the dialog it was built with through DialogBuilder.dismiss. The
 * clicked view is only null-checked and is otherwise ignored.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;

public final class DismissClick extends Lambda implements Function1 {
    public final DialogBuilder dialog;

    @Override
    public final Object invoke(Object v) {
        Intrinsics.checkNotNullParameter((View) v, "it");
        DialogBuilder.dismiss(dialog);
        return Unit.INSTANCE;
    }

    public DismissClick(DialogBuilder dialog) {
        super(1);
        this.dialog = dialog;
    }
}
