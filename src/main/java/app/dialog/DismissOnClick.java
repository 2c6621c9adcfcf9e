package app.dialog;

import android.view.View;

import dialog.DialogBuilder;
import functions.Function1;
import app.error.Unit;
import runtime.Intrinsics;
import runtime.LambdaBase;

/**
 * Click handler that only closes its dialog; the clicked view is not used.
 */
public final class DismissOnClick extends LambdaBase implements Function1 {
    public final DialogBuilder dialog;

    public DismissOnClick(DialogBuilder dialog) {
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
