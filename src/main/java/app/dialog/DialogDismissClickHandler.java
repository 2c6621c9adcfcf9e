package app.dialog;

import android.view.View;

import aa.Intrinsics;
import aa.Lambda;
import app.error.Unit;
import s6.DialogBuilder;
import z9.Function1;

/**
 * Click handler that only closes the dialog.
 */
public final class DialogDismissClickHandler extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((View) o, "it");
        DialogBuilder.dismissDialog(this.dialog);
        return Unit.INSTANCE;
    }

    public DialogDismissClickHandler(DialogBuilder dialogBuilder) {
        super(1);
        this.dialog = dialogBuilder;
    }

    public final DialogBuilder dialog;
}
