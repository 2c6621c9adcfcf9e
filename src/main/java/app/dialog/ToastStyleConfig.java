/*
 * Configuration block that shows a DialogBuilder at the bottom of the screen with slide
 * animations, a white navigation bar colour resolved from the given context, and bottom alignment,
 * and that runs onDone when the dialog is dismissed.
 */
package app.dialog;

import app.ui.BaseActivity;
import kotlin.Unit;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import util.ColorUtils;
import me.selvinix.solitude.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToastStyleConfig extends Lambda implements Function1 {
    public final BaseActivity context;
    public final Function0<Unit> onDone;

    @Override
    public final Object invoke(Object obj) {
        DialogBuilder config = (DialogBuilder) obj;
        Intrinsics.checkNotNullParameter(config, "$this$config");
        // 80 equals Android's Gravity.BOTTOM.
        config.gravity = 80;
        // The colour is resolved from the context each time this block is applied, not at
        // construction.
        config.navBarColor = ColorUtils.getColor(context, R.color.white);
        config.enterAnim = R.anim.slide_enter;
        config.exitAnim = R.anim.slide_exit;
        config.bottomAligned = true;
        config.onDismiss = onDone;
        return Unit.INSTANCE;
    }

    public ToastStyleConfig(BaseActivity context, Function0<Unit> onDone) {
        super(1);
        this.context = context;
        this.onDone = onDone;
    }
}
