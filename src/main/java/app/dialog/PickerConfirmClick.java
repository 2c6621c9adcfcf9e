/*
 * Holds a selection callback and its dialog until the confirm view is clicked. The clicked view
 * itself is only checked for null and not otherwise used.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;

/**
 * Confirm click for a picker. It dispatches the fixed value 1 through RangeOptionsBinder.dispatchSelect with
 * the dialog.
 */
public final class PickerConfirmClick extends Lambda implements Function1 {
    public final Function1<Integer, Unit> onSelected;
    public final DialogBuilder dialog;

    /**
     * The callback accepts any supertype of Integer, so the cast to Function1<Integer, Unit> still
     * lets it take the Integer passed on.
     */
    public PickerConfirmClick(Function1<? super Integer, Unit> function1, DialogBuilder dialogBuilder) {
        super(1);
        this.onSelected = (Function1<Integer, Unit>) function1;
        this.dialog = dialogBuilder;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        RangeOptionsBinder.dispatchSelect(this.onSelected, this.dialog, 1);
        return Unit.INSTANCE;
    }
}
