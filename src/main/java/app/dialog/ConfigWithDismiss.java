package app.dialog;

import dialogs.DialogBuilder;
import functions.Function0;
import functions.Function1;
import app.error.Unit;
import runtime.Intrinsics;
import runtime.LambdaBase;

/**
 * Centred 18sp text config that also installs a dismiss callback.
 */
public final class ConfigWithDismiss extends LambdaBase implements Function1<DialogBuilder, Unit> {
    public final Function0<Unit> onDismiss;
    public ConfigWithDismiss(Function0<Unit> function0) {
        super(1);
        this.onDismiss = function0;
    }

    @Override // functions.Function1
    public Unit invoke(DialogBuilder dialogBuilder) {
        DialogBuilder dialogBuilder2 = dialogBuilder;
        Intrinsics.checkNotNullParameter(dialogBuilder2, "$this$config");
        dialogBuilder2.gravity = 17;
        dialogBuilder2.textSize = 18.0f;
        // This replaces any onDismiss the builder already had.
        dialogBuilder2.onDismiss = this.onDismiss;
        return Unit.INSTANCE;
    }
}
