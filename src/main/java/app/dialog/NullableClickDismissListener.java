/*
 * Click handler that runs an optional confirm callback and then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.dialog2.DialogBuilder;

public final class NullableClickDismissListener extends Lambda<Unit> implements Function1<View, Unit> {
    /**
     * onConfirm is a raw Function0 and may be null.
     */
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
        // A null callback is skipped, so the click still dismisses the dialog.
        if (callback != null) {
            callback.invoke();
        }

        DialogBuilder.dismiss(this.dialog);
        return Unit.INSTANCE;
    }
}
