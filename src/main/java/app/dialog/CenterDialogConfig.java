/*
 * Sets a DialogBuilder's gravity to 17 and margin to 18.0 and leaves its animations and onDismiss
 * as they were; CoverModelDialogClick passes this shared instance to DialogBuilder.config.
 */
package app.dialog;

import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CenterDialogConfig extends Lambda implements Function1 {
    /**
     * Stateless, so this single instance can be reused.
     */
    public static final CenterDialogConfig instance = new CenterDialogConfig();

    public CenterDialogConfig() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        DialogBuilder config = (DialogBuilder) obj;
        Intrinsics.checkNotNullParameter(config, "$this$config");
        config.gravity = 17;
        config.margin = 18.0f;
        return Unit.INSTANCE;
    }
}
