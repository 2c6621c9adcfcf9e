package app.dialog;

import app.error.Unit;
import app.function.Function1;
import app.popup.DialogBuilder;
import app.runtime.Intrinsics;
import app.runtime.LambdaBase;

/**
 * Shared dialog setup: centred with gravity 17 and a corner radius of 18.
 */
public final class TextConfigCenter extends LambdaBase implements Function1 {
    public static final TextConfigCenter INSTANCE = new TextConfigCenter();

    public TextConfigCenter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        DialogBuilder dialogBuilder = (DialogBuilder) obj;
        Intrinsics.checkNotNullParameter(dialogBuilder, "$this$config");
        dialogBuilder.gravity = 17;
        dialogBuilder.cornerRadius = 18.0f;
        return Unit.INSTANCE;
    }
}
