package app.dialog;

import android.view.View;

import dialog.DialogBuilder;
import functions.Function1;
import app.error.Unit;
import runtime.Intrinsics;
import runtime.LambdaBase;

/**
 * Click handler that only closes its dialog; the clicked view is null-checked but not otherwise
 * used.
 */
public final class DismissDialogClick extends LambdaBase implements Function1 {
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
