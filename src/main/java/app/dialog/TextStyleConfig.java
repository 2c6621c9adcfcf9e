/*
 * Shared config block that sets a DialogBuilder's gravity to 17 and its margin to 18.0 and changes
 * nothing else on the builder.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;

public final class TextStyleConfig extends Lambda implements Function1 {
    /**
     * A single stateless instance serves every caller.
     */
    public static final TextStyleConfig INSTANCE = new TextStyleConfig();

    public TextStyleConfig() {
        super(1);
    }

    @Override
    public final Object invoke(Object dialogBuilderObj) {
        DialogBuilder builder = (DialogBuilder) dialogBuilderObj;
        Intrinsics.checkNotNullParameter(builder, "$this$config");
        builder.gravity = 17;
        builder.margin = 18.0f;
        return Unit.INSTANCE;
    }
}
