/*
 * Applies the same two settings as CenterDialogConfig, gravity 17 and margin 18.0, to a
 * DialogBuilder and changes no other field.
 */
package app.dialog;

import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CenterDialogStyle extends Lambda implements Function1 {
    /**
     * Holds no state, so callers can share this one instance.
     */
    public static final CenterDialogStyle instance = new CenterDialogStyle();

    public CenterDialogStyle() {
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
