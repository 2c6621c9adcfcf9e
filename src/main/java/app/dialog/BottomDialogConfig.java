/*
 * Applies one fixed style to a DialogBuilder: gravity 80, margin 18.0, the slide_enter and
 * slide_exit animations, and the dismiss callback captured at construction.
 */
package app.dialog;

import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import me.selvinix.solitude.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BottomDialogConfig extends Lambda implements Function1 {
    /**
     * Copied into the builder's onDismiss on every invoke, so each builder configured by one
     * instance gets the same callback.
     */
    public final Function0<Unit> onDismiss;

    public BottomDialogConfig(Function0<Unit> onClick) {
        super(1);
        this.onDismiss = onClick;
    }

    @Override
    public final Object invoke(Object obj) {
        DialogBuilder config = (DialogBuilder) obj;
        Intrinsics.checkNotNullParameter(config, "$this$config");
        config.gravity = 80;
        config.margin = 18.0f;
        config.enterAnim = R.anim.slide_enter;
        config.exitAnim = R.anim.slide_exit;
        config.onDismiss = onDismiss;
        return Unit.INSTANCE;
    }
}
