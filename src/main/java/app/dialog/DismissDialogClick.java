/*
 * Click handler that dismisses the DialogBuilder captured at construction through the static
 * DialogBuilder.dismiss and does nothing else; the clicked view is only null-checked.
 */
package app.dialog;

import android.view.View;

import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogClick extends Lambda implements Function1 {
    /**
     * The dialog to close; fixed for each handler.
     */
    public final DialogBuilder dialog;

    public DismissDialogClick(DialogBuilder dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        DialogBuilder dialog = this.dialog;
        DialogBuilder.dismiss(dialog);
        return Unit.INSTANCE;
    }
}
