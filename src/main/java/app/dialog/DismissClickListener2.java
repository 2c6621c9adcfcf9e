package app.dialog;

import android.view.View;

import dialogs.DialogBuilder;
import functions.Function1;
import app.error.Unit;
import runtime.Intrinsics;
import runtime.LambdaBase;

/**
 * Click handler that hands the dialog and format code 4 to setDurationFormat.
 */
public final class DismissClickListener2 extends LambdaBase implements Function1<View, Unit> {
    public final DialogBuilder dialog;
    public DismissClickListener2(DialogBuilder dialogBuilder) {
        super(1);
        this.dialog = dialogBuilder;
    }

    @Override // functions.Function1
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        DurationFormatDialog.setDurationFormat(dialog, 4);
        return Unit.INSTANCE;
    }
}
