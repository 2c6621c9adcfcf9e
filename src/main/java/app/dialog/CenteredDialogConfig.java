/*
 * Stateless singleton lambda applied to a DialogBuilder as its config block: it sets gravity to 17
 * and margin to 18.0f, makes the dialog non-cancelable, and returns Unit.
 */
package app.dialog;

import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CenteredDialogConfig extends Lambda implements Function1 {
    public static final CenteredDialogConfig INSTANCE = new CenteredDialogConfig();

    @Override
    public final Object invoke(Object obj) {
        DialogBuilder dialogConfig = (DialogBuilder) obj;
        // Throws right away if the builder is null, before any field is written.
        Intrinsics.checkNotNullParameter(dialogConfig, "$this$config");
        dialogConfig.gravity = 17;
        dialogConfig.margin = 18.0f;
        dialogConfig.cancelable = false;
        return Unit.INSTANCE;
    }

    public CenteredDialogConfig() {
        super(1);
    }
}
