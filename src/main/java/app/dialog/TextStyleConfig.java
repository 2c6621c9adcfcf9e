package app.dialog;

import runtime.Intrinsics;
import runtime.LambdaBase;
import app.error.Unit;
import popup.DialogBuilder;
import functions.Function1;

/**
 * Shared text style for the dialog.
 */
public final class TextStyleConfig extends LambdaBase implements Function1 {
    public static final TextStyleConfig INSTANCE = new TextStyleConfig();

    public TextStyleConfig() {
        super(1);
    }

    @Override
    public final Object invoke(Object dialogBuilderObj) {
        DialogBuilder builder = (DialogBuilder) dialogBuilderObj;
        Intrinsics.checkNotNullParameter(builder, "$this$config");
        // 17 is Gravity.CENTER, so the text is centred both horizontally and vertically.
        builder.textGravity = 17;
        builder.textSize = 18.0f;
        return Unit.INSTANCE;
    }
}
