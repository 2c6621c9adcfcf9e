package app.dialog;

import dialogs.DialogBuilder;
import functions.Function1;
import app.error.Unit;
import runtime.Intrinsics;
import runtime.LambdaBase;

/**
 * Same config as CompactTextConfig: centred text (gravity 17) at 18sp.
 */
public final class DefaultTextConfig extends LambdaBase implements Function1<DialogBuilder, Unit> {
    public static final DefaultTextConfig INSTANCE = new DefaultTextConfig();
    public DefaultTextConfig() {
        super(1);
    }

    @Override // functions.Function1
    public Unit invoke(DialogBuilder dialogBuilder) {
        DialogBuilder dialogBuilder2 = dialogBuilder;
        Intrinsics.checkNotNullParameter(dialogBuilder2, "$this$config");
        dialogBuilder2.gravity = 17;
        dialogBuilder2.textSize = 18.0f;
        return Unit.INSTANCE;
    }
}
