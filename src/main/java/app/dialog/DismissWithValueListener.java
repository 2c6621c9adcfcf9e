package app.dialog;

import android.view.View;

import app.error.Unit;
import app.function.Function1;
import app.popup.DialogBuilder;
import app.runtime.Intrinsics;
import app.runtime.LambdaBase;

/**
 * On click, reports 0 to the callback, then closes the dialog.
 */
public final class DismissWithValueListener extends LambdaBase implements Function1 {
    public final Function1<Integer, Unit> callback;
    public final DialogBuilder dialog;

    public DismissWithValueListener(Function1<? super Integer, Unit> function1, DialogBuilder dialog) {
        super(1);
        this.callback = (Function1<Integer, Unit>) function1;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        PickerDialogHelper.invokeAndDismiss(this.callback, this.dialog, 0);
        return Unit.INSTANCE;
    }
}
