package app.dialog;

import android.view.View;

import aa.Intrinsics;
import aa.Lambda;
import dialog.DialogBuilder;
import app.error.Unit;
import z9.Function1;

/**
 * Click handler that only dismisses the given dialog; it ignores the clicked view.
 */
public final class DismissDialogOnClick extends Lambda implements Function1 {
    public final DialogBuilder dialog;
    public DismissDialogOnClick(DialogBuilder dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object view) {
        Intrinsics.checkNotNullParameter((View) view, "it");
        DialogBuilder.dismiss(this.dialog);
        return Unit.INSTANCE;
    }
}
