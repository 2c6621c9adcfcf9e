/*
 * Click handler that always reports 2 to the callback and then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.dialog2.DialogBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FixedValueClickListener extends Lambda implements Function1 {
    public final Function1<Integer, Unit> callback;
    public final DialogBuilder dialog;

    public FixedValueClickListener(Function1<? super Integer, Unit> function1, DialogBuilder dialog) {
        super(1);
        this.callback = (Function1<Integer, Unit>) function1;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        ((Function1) this.callback).invoke(2);
        DialogBuilder.dismiss(this.dialog);
        return Unit.INSTANCE;
    }
}
