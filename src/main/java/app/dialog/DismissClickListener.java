package app.dialog;

import android.view.View;

import app.error.Unit;
import dialog.DialogBuilder;
import functions.Function1;
import runtime.Intrinsics;
import runtime.LambdaBase;

/**
 * Closes the given dialog on click.
 */
public final class DismissClickListener extends LambdaBase implements Function1 {
    public final DialogBuilder dialog;

    @Override
    public final Object invoke(Object obj) {
        // The clicked view must not be null.
        Intrinsics.checkNotNullParameter((View) obj, "it");
        DialogBuilder.dismiss(this.dialog);
        return Unit.INSTANCE;
    }

    public DismissClickListener(DialogBuilder dialog) {
        super(1);
        this.dialog = dialog;
    }
}
