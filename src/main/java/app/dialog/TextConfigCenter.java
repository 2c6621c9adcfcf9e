/*
 * Singleton configuration block that centres a dialog (17 is Gravity.CENTER) with a margin of 18.
 * It matches ActivityDialogConfig's layout but leaves the navigation bar colour and cancelability
 * unchanged.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.dialog2.DialogBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextConfigCenter extends Lambda implements Function1 {
    public static final TextConfigCenter INSTANCE = new TextConfigCenter();

    public TextConfigCenter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        DialogBuilder dialogBuilder = (DialogBuilder) obj;
        Intrinsics.checkNotNullParameter(dialogBuilder, "$this$config");
        dialogBuilder.gravity = 17;
        dialogBuilder.margin = 18.0f;
        return Unit.INSTANCE;
    }
}
