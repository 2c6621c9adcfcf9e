package app.dialog;

import aa.Intrinsics;
import aa.LambdaBase;
import app.error.Unit;
import s6.DialogBuilder;
import z9.Function1;

/**
 * Config block that leaves every dialog setting at its default.
 */
public final class EmptyDialogConfig extends LambdaBase implements Function1 {
    public static final EmptyDialogConfig INSTANCE = new EmptyDialogConfig();

    @Override
    public final Object invoke(Object v) {
        Intrinsics.checkNotNullParameter((DialogBuilder) v, "$this$config");
        return Unit.INSTANCE;
    }

    public EmptyDialogConfig() {
        super(1);
    }
}
