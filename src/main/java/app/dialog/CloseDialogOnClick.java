/*
 * Click callback that checks the clicked view is non-null and then dismisses the dialog it was
 * built with.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CloseDialogOnClick extends Lambda implements Function1 {
    public final DialogBuilder dialog;
    public CloseDialogOnClick(DialogBuilder dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object view) {
        // A null view throws here, before the dialog is dismissed.
        Intrinsics.checkNotNullParameter((View) view, "it");
        DialogBuilder.dismiss(this.dialog);
        return Unit.INSTANCE;
    }
}
