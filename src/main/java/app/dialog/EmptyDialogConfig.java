/*
 * A dialog configuration that only null-checks the builder and changes nothing, leaving every
 * setting at the builder's own defaults. INSTANCE is shared because it holds no state.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;

public final class EmptyDialogConfig extends Lambda implements Function1 {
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
