/*
 * Click handler that reports index 0 to onSelect and then dismisses its dialog;
 * SelectOptionTwoAction does the same with 2.
 */
package app.dialog;

import android.view.View;

import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectFirstOptionAction extends Lambda implements Function1 {
    public final Function1<Integer, Unit> onSelect;
    public final DialogBuilder dialog;

    public SelectFirstOptionAction(Function1<? super Integer, Unit> onSelect, DialogBuilder dialog) {
        super(1);
        this.onSelect = (Function1<Integer, Unit>) onSelect;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // The index is wrapped in a one-element array and unboxed to an int; its value is always
        // 0.
        Object[] objArr = new Object[]{0};
        this.onSelect.invoke(((Integer) objArr[0]).intValue());
        // Dismiss follows the callback, so if onSelect throws, dismiss is never called.
        DialogBuilder dialog = this.dialog;
        DialogBuilder.dismiss(dialog);
        return Unit.INSTANCE;
    }
}
