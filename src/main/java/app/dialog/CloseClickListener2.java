/*
 * Click lambda that dismisses the one DialogBuilder captured at construction; the clicked view is
 * only null-checked and otherwise ignored.
 */
package app.dialog;

import android.view.View;

import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CloseClickListener2 extends Lambda implements Function1 {
    public final DialogBuilder dialogConfig;

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // The static dismiss acts on the captured builder, so the listener must be built with the
        // dialog it is meant to close.
        DialogBuilder.dismiss(dialogConfig);
        return Unit.INSTANCE;
    }

    public CloseClickListener2(DialogBuilder dialogConfig) {
        super(1);
        this.dialogConfig = dialogConfig;
    }
}
