/*
 * Singleton config block that sets an 18.0f margin on a DialogBuilder and turns off cancelation,
 * leaving gravity as the builder has it; it differs from CenteredDialogConfig only in not setting
 * gravity.
 */
package app.dialog;

import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DialogTextConfig2 extends Lambda implements Function1 {
    public static final DialogTextConfig2 INSTANCE = new DialogTextConfig2();

    @Override
    public final Object invoke(Object obj) {
        DialogBuilder dialogConfig = (DialogBuilder) obj;
        Intrinsics.checkNotNullParameter(dialogConfig, "$this$config");
        dialogConfig.margin = 18.0f;
        dialogConfig.cancelable = false;
        return Unit.INSTANCE;
    }

    public DialogTextConfig2() {
        super(1);
    }
}
