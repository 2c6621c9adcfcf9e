package app.dialog;

import android.view.View;

import runtime.Intrinsics;
import runtime.LambdaBase;
import app.error.Unit;
import popup.DialogBuilder;
import functions.Function1;

/**
 * Click action that only dismisses the dialog.
 */
public final class DismissClickHandler2 extends LambdaBase implements Function1 {
    public final DialogBuilder dialog;

    public DismissClickHandler2(DialogBuilder dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object passedObj) {
        View v = (View) passedObj;
        Intrinsics.checkNotNullParameter(v, "it");
        DialogBuilder.dismiss(this.dialog);
        return Unit.INSTANCE;
    }
}
