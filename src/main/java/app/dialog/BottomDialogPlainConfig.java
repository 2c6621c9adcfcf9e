/*
 * Sets the same gravity, margin and slide animations as BottomDialogConfig but leaves the
 * builder's onDismiss untouched, so any callback it already has is kept.
 */
package app.dialog;

import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import me.selvinix.solitude.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BottomDialogPlainConfig extends Lambda implements Function1 {
    /**
     * One shared instance is enough because invoke reads no state of its own.
     */
    public static final BottomDialogPlainConfig instance = new BottomDialogPlainConfig();

    public BottomDialogPlainConfig() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        DialogBuilder config = (DialogBuilder) obj;
        Intrinsics.checkNotNullParameter(config, "$this$config");
        config.gravity = 80;
        config.margin = 18.0f;
        config.enterAnim = R.anim.slide_enter;
        config.exitAnim = R.anim.slide_exit;
        return Unit.INSTANCE;
    }
}
