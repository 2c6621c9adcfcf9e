/*
 * Click lambda that flips the stored event sort order. It reads "event_sort" with a default of 0
 * and writes the other value back, so any stored value other than 0 becomes 0.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import common.AppUtils;
import kotlin.Unit;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;

/**
 * Switches the "event_sort" setting between 0 and 1, then notifies the callback and
 * closes the dialog.
 */
public final class SortToggleClick extends Lambda implements Function1 {
    public final Function1<Integer, Unit> callback;
    public final DialogBuilder dialog;

    public SortToggleClick(Function1<? super Integer, Unit> function1, DialogBuilder dialogBuilder) {
        super(1);
        this.callback = (Function1<Integer, Unit>) function1;
        this.dialog = dialogBuilder;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // The view argument must be non-null; a null view throws before the setting changes.
        Intrinsics.checkNotNullParameter((View) obj, "it");
        AppUtils.put(((Number) AppUtils.get(0, "event_sort")).intValue() == 0 ? 1 : 0, "event_sort");
        // The callback receives the constant 0.
        this.callback.invoke(0);
        // The dialog closes only after the callback returns.
        DialogBuilder.dismiss(this.dialog);
        return Unit.INSTANCE;
    }
}
