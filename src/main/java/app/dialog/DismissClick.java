package app.dialog;

import android.view.View;

import aa.Intrinsics;
import aa.LambdaBase;
import app.error.Unit;
import s6.DialogBuilder;
import z9.Function1;

/**
 * Click handler that only dismisses the dialog.
 */
public final class DismissClick extends LambdaBase implements Function1 {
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
