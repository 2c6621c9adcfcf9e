/*
 * Configures a dialog builder. It sets the margin to 18 and installs the captured action as the
 * builder's dismiss callback, so the action runs when the dialog closes.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DialogTextSizeSetup extends Lambda implements Function1 {
    public final Function0<Unit> onDismiss;

    public DialogTextSizeSetup(Function0<Unit> action) {
        super(1);
        this.onDismiss = action;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        DialogBuilder dialogBuilder = (DialogBuilder) obj;
        Intrinsics.checkNotNullParameter(dialogBuilder, "$this$config");
        dialogBuilder.margin = 18.0f;
        // A plain field assignment, so it replaces any dismiss callback set on this builder
        // earlier.
        dialogBuilder.onDismiss = this.onDismiss;
        return Unit.INSTANCE;
    }
}
