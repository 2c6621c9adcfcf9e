package app.dialog;

import android.view.View;

import app.error.Unit;
import functions.Function0;
import functions.Function1;
import internal.Intrinsics;
import internal.Lambda;
import popup.DialogBuilder;

/**
 * Click handler whose confirm callback may be null; the dialog is dismissed either way.
 */
public final class NullableClickDismissListener extends Lambda implements Function1<View, Unit> {
    public NullableClickDismissListener(DialogBuilder dialog, Function0 onConfirm) {
        super(1);
        this.onConfirm = onConfirm;
        this.dialog = dialog;
    }

    public final Function0<Unit> onConfirm;
    public final DialogBuilder dialog;

    @Override
    public Unit invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Function0<Unit> callback = this.onConfirm;
        if (callback != null) {
            callback.invoke();
        }

        // Dismissal happens even when there is no callback.
        DialogBuilder.dismiss(this.dialog);
        return Unit.INSTANCE;
    }
}
