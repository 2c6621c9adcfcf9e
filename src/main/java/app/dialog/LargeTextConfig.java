/*
 * Configuration block applied to a DialogBuilder. It anchors the dialog at the bottom with an 18.0
 * margin, makes it slide in and out, and sets the caller's onDone to run when the dialog is
 * dismissed.
 */
package app.dialog;

import kotlin.Unit;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import me.selvinix.solitude.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LargeTextConfig extends Lambda implements Function1 {
    public final Function0<Unit> onDone;

    @Override
    public final Object invoke(Object obj) {
        DialogBuilder config = (DialogBuilder) obj;
        Intrinsics.checkNotNullParameter(config, "$this$config");
        // 80 equals Android's Gravity.BOTTOM, so the dialog sits at the bottom edge of the screen.
        config.gravity = 80;
        config.margin = 18.0f;
        config.enterAnim = R.anim.slide_enter;
        config.exitAnim = R.anim.slide_exit;
        config.onDismiss = onDone;
        return Unit.INSTANCE;
    }

    public LargeTextConfig(Function0<Unit> onDone) {
        super(1);
        this.onDone = onDone;
    }
}
