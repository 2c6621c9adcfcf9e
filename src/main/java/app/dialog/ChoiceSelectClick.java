/*
 * Click handler that ignores the clicked view and always reports the fixed value 1 to onSelect,
 * then dismisses the dialog. The callback runs before the dismiss.
 */
package app.dialog;

import android.view.View;

import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChoiceSelectClick extends Lambda implements Function1 {
    public final Function1<Integer, Unit> onSelect;
    public final DialogBuilder dialog;

    @Override
    public final Object invoke(Object o) {
        View v = (View) o;
        Integer index = 1;
        onSelect.invoke(index);
        DialogBuilder.dismiss(dialog);
        return Unit.INSTANCE;
    }

    public ChoiceSelectClick(Function1<? super Integer, Unit> onSelect, DialogBuilder dialog) {
        super(1);
        // The wildcard callback is cast so it can be stored and called with an Integer.
        this.onSelect = (Function1<Integer, Unit>) onSelect;
        this.dialog = dialog;
    }
}
