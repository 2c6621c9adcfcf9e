package app.dialog;

import android.view.View;

import aa.Intrinsics;
import aa.LambdaBase;
import app.error.Unit;
import s6.DialogBuilder;
import z9.Function1;

/**
 * Click handler for the R.id.ll_less row; it always reports option 3.
 */
public final class IntervalOptionClick extends LambdaBase implements Function1 {
    public final Function1<Integer, Unit> onOptionSelected;
    public final DialogBuilder dialog;

    @Override
    public final Object invoke(Object v) {
        Intrinsics.checkNotNullParameter((View) v, "it");
        // Passes the option to the callback and then dismisses the dialog.
        RangeOptionsBinder.dispatchSelect(onOptionSelected, dialog, 3);
        return Unit.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public IntervalOptionClick(Function1<? super Integer, Unit> onOptionSelected, DialogBuilder dialog) {
        super(1);
        this.onOptionSelected = (Function1<Integer, Unit>) onOptionSelected;
        this.dialog = dialog;
    }
}
