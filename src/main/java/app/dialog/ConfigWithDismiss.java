/*
 * Dialog configuration block that applies the same centring and margin as the text configs and
 * also hands the captured callback to the builder as its dismiss handler.
 */
package app.dialog;

import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfigWithDismiss extends Lambda<Unit> implements Function1<DialogBuilder, Unit> {
    public final Function0<Unit> onDismiss;
    public ConfigWithDismiss(Function0<Unit> function0) {
        super(1);
        this.onDismiss = function0;
    }

    @Override // Function1
    public Unit invoke(DialogBuilder dialogBuilder) {
        DialogBuilder dialogBuilder2 = dialogBuilder;
        Intrinsics.checkNotNullParameter(dialogBuilder2, "$this$config");
        dialogBuilder2.gravity = 17;
        dialogBuilder2.margin = 18.0f;
        // The callback is only stored here, not invoked; when it runs is up to DialogBuilder.
        dialogBuilder2.onDismiss = this.onDismiss;
        return Unit.INSTANCE;
    }
}
