/*
 * Singleton configuration block that centres a dialog (17 is Gravity.CENTER) with a margin of 30,
 * wider than the 18 the other centring blocks use. Other builder settings are left unchanged.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.dialog2.DialogBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HeaderConfig extends Lambda implements Function1 {
    public static final HeaderConfig INSTANCE = new HeaderConfig();

    public HeaderConfig() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        DialogBuilder dialogBuilder = (DialogBuilder) obj;
        Intrinsics.checkNotNullParameter(dialogBuilder, "$this$config");
        dialogBuilder.gravity = 17;
        dialogBuilder.margin = 30.0f;
        return Unit.INSTANCE;
    }
}
