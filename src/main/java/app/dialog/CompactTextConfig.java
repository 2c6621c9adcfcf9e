package app.dialog;

import dialogs.DialogBuilder;
import functions.Function1;
import app.error.Unit;
import runtime.Intrinsics;
import runtime.LambdaBase;

/**
 * Dialog config that centres the text (gravity 17 is CENTER) and sets an 18sp size. It matches
 * DefaultTextConfig.
 */
public final class CompactTextConfig extends LambdaBase implements Function1<DialogBuilder, Unit> {
    /**
     * This is stateless, so one shared instance is enough.
     */
    public static final CompactTextConfig INSTANCE = new CompactTextConfig();
    public CompactTextConfig() {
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
