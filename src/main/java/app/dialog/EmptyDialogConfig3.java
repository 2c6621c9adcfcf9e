/*
 * A shared no-op config: it checks that the builder is non-null and changes no fields, so the
 * dialog keeps the defaults DialogBuilder already has.
 */
package app.dialog;

import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyDialogConfig3 extends Lambda<Unit> implements Function1<DialogBuilder, Unit> {
    public static final EmptyDialogConfig3 INSTANCE = new EmptyDialogConfig3();

    public EmptyDialogConfig3() {
        super(1);
    }

    @Override
    public final Unit invoke(DialogBuilder dialogBuilder) {
        Intrinsics.checkNotNullParameter(dialogBuilder, "$this$config");
        return Unit.INSTANCE;
    }
}
