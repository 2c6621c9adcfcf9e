package app.dialog;

import dialog.DialogBuilder;
import functions.Function1;
import app.error.Unit;
import runtime.Intrinsics;
import runtime.LambdaBase;

/**
 * Shared config that centres the dialog (gravity 17 is CENTER) and rounds its corners by 18.
 */
public final class CenterDialogConfig extends LambdaBase implements Function1 {
    public static final CenterDialogConfig instance = new CenterDialogConfig();

    public CenterDialogConfig() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        DialogBuilder config = (DialogBuilder) obj;
        Intrinsics.checkNotNullParameter(config, "$this$config");
        // Uses Gravity.CENTER as a raw constant.
        config.gravity = 17;
        config.cornerRadius = 18.0f;
        return Unit.INSTANCE;
    }
}
