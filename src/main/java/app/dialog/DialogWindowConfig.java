/*
 * Applies window settings to a dialog builder: the gravity captured at construction, a margin of
 * 18, and cancelable set to false. For bottom gravity it also sets slide enter and exit
 * animations. Other gravities keep whatever animations the builder already had.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;
import kotlin.Unit;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;

public final class DialogWindowConfig extends Lambda implements Function1 {
    public final int gravity;

    public DialogWindowConfig(int i10) {
        super(1);
        this.gravity = i10;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        DialogBuilder dialogBuilder = (DialogBuilder) obj;
        Intrinsics.checkNotNullParameter(dialogBuilder, "$this$config");
        // The chained assignment stores the gravity on the builder and keeps a local copy for the
        // check below.
        int gravity = dialogBuilder.gravity = this.gravity;
        dialogBuilder.margin = 18.0f;
        dialogBuilder.cancelable = false;
        // 80 is Gravity.BOTTOM: slide in from the bottom edge
        if (gravity == 80) {
            dialogBuilder.enterAnim = R.anim.slide_enter;
            dialogBuilder.exitAnim = R.anim.slide_exit;
        }
        return Unit.INSTANCE;
    }
}
