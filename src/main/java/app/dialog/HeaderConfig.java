package app.dialog;

import app.error.Unit;
import app.function.Function1;
import app.popup.DialogBuilder;
import app.runtime.Intrinsics;
import app.runtime.LambdaBase;

/**
 * Dialog setup for a centred header dialog with a larger corner radius of 30.
 */
public final class HeaderConfig extends LambdaBase implements Function1 {
    public static final HeaderConfig INSTANCE = new HeaderConfig();

    public HeaderConfig() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        DialogBuilder dialogBuilder = (DialogBuilder) obj;
        Intrinsics.checkNotNullParameter(dialogBuilder, "$this$config");
        dialogBuilder.gravity = 17;
        dialogBuilder.cornerRadius = 30.0f;
        return Unit.INSTANCE;
    }
}
