/*
 * A click handler for one row of the range options dialog. It reports option 3 through
 * RangeOptionsBinder.dispatchSelect, which calls the callback first and then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;

public final class IntervalOptionClick extends Lambda implements Function1 {
    public final Function1<Integer, Unit> onOptionSelected;
    public final DialogBuilder dialog;

    @Override
    public final Object invoke(Object v) {
        Intrinsics.checkNotNullParameter((View) v, "it");
        RangeOptionsBinder.dispatchSelect(onOptionSelected, dialog, 3);
        return Unit.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public IntervalOptionClick(Function1<? super Integer, Unit> onOptionSelected, DialogBuilder dialog) {
        super(1);
        // The cast only narrows the generic type and is not checked at run time.
        this.onOptionSelected = (Function1<Integer, Unit>) onOptionSelected;
        this.dialog = dialog;
    }
}
