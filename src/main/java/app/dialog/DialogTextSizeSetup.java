package app.dialog;

import aa.Intrinsics;
import aa.Lambda;
import app.error.Unit;
import s6.DialogBuilder;
import z9.Function0;
import z9.Function1;

/**
 * Dialog config that sets a text size of 18 and a dismiss action.
 */
public final class DialogTextSizeSetup extends Lambda implements Function1<DialogBuilder, Unit> {
    public final Function0<Unit> onDismiss;

    public DialogTextSizeSetup(DialogDismissAction action) {
        super(1);
        this.onDismiss = action;
    }

    @Override // z9.Function1
    public final Object invoke(Object obj) {
        DialogBuilder dialogBuilder = (DialogBuilder) obj;
        Intrinsics.checkNotNullParameter(dialogBuilder, "$this$config");
        dialogBuilder.textSize = 18.0f;
        // This replaces any dismiss action set earlier on the same builder.
        dialogBuilder.onDismiss = this.onDismiss;
        return Unit.INSTANCE;
    }
}
