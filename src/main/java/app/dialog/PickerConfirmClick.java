package app.dialog;

import android.view.View;

import aa.Intrinsics;
import aa.Lambda;
import app.error.Unit;
import s6.DialogBuilder;
import z9.Function1;

/**
 * Confirm click for a picker. It dispatches the fixed value 1 through Numbers.dispatchSelect with
 * the dialog.
 */
public final class PickerConfirmClick extends Lambda implements Function1<View, Unit> {
    public final Function1<Integer, Unit> onSelected;
    public final DialogBuilder dialog;

    public PickerConfirmClick(Function1<? super Integer, Unit> function1, DialogBuilder dialogBuilder) {
        super(1);
        this.onSelected = (Function1<Integer, Unit>) function1;
        this.dialog = dialogBuilder;
    }

    @Override // z9.Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        Numbers.dispatchSelect(this.onSelected, this.dialog, 1);
        return Unit.INSTANCE;
    }
}
