/*
 * A shared stateless config that centres a dialog with gravity 17 (the value of Android's
 * Gravity.CENTER) and an 18f margin. Animations and all other builder fields are left unchanged.
 */
package app.dialog;

import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfigCenterDialog extends Lambda<Unit> implements Function1<DialogBuilder, Unit> {
    public static final ConfigCenterDialog INSTANCE = new ConfigCenterDialog();

    public ConfigCenterDialog() {
        super(1);
    }

    @Override
    public final Unit invoke(DialogBuilder dialogBuilder) {
        DialogBuilder dialogBuilder2 = dialogBuilder;
        Intrinsics.checkNotNullParameter(dialogBuilder2, "$this$config");
        dialogBuilder2.gravity = 17;
        dialogBuilder2.margin = 18.0f;
        return Unit.INSTANCE;
    }
}
