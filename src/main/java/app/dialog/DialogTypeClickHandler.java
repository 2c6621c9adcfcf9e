package app.dialog;

import android.view.View;

import runtime.Intrinsics;
import runtime.LambdaBase;
import app.error.Unit;
import popup.DialogBuilder;
import functions.Function1;

/**
 * Click action that sets the duration format to mode 3 on the dialog.
 */
public final class DialogTypeClickHandler extends LambdaBase implements Function1 {
    public final DialogBuilder dialog;

    public DialogTypeClickHandler(DialogBuilder dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object passedObj) {
        View v = (View) passedObj;
        Intrinsics.checkNotNullParameter(v, "it");
        DurationFormatDialog.setDurationFormat(this.dialog, 3);
        return Unit.INSTANCE;
    }
}
