package app.dialog;

import dialog.DialogBuilder;
import functions.Function1;
import app.error.Unit;
import runtime.Intrinsics;
import runtime.LambdaBase;

/**
 * Shared centre-dialog style: gravity 17 (CENTER) and a corner radius of 18; it sets the same
 * values as CenterDialogConfig.
 */
public final class CenterDialogStyle extends LambdaBase implements Function1 {
    public static final CenterDialogStyle instance = new CenterDialogStyle();

    public CenterDialogStyle() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        DialogBuilder config = (DialogBuilder) obj;
        Intrinsics.checkNotNullParameter(config, "$this$config");
        config.gravity = 17;
        config.cornerRadius = 18.0f;
        return Unit.INSTANCE;
    }
}
