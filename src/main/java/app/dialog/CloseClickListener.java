package app.dialog;

import android.view.View;

import app.error.Unit;
import dialog.DialogBuilder;
import functions.Function1;
import runtime.Intrinsics;
import runtime.LambdaBase;

/**
 * Closes the dialog on click and does nothing else.
 */
public final class CloseClickListener extends LambdaBase implements Function1 {
    public final DialogBuilder configHolder;

    @Override
    public final Object invoke(Object obj) {
        // The clicked view must not be null, otherwise this throws before dismissing.
        Intrinsics.checkNotNullParameter((View) obj, "it");
        DialogBuilder.dismiss(this.configHolder);
        return Unit.INSTANCE;
    }

    public CloseClickListener(DialogBuilder configHolder) {
        super(1);
        this.configHolder = configHolder;
    }
}
