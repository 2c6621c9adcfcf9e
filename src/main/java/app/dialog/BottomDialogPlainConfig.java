package app.dialog;

import dialog.DialogBuilder;
import functions.Function1;
import app.error.Unit;
import me.selvinix.solitude.R;
import runtime.Intrinsics;
import runtime.LambdaBase;

/**
 * Shared bottom-sheet config (gravity 80 is BOTTOM) with rounded corners and slide animations, and
 * no dismiss callback.
 */
public final class BottomDialogPlainConfig extends LambdaBase implements Function1 {
    public static final BottomDialogPlainConfig instance = new BottomDialogPlainConfig();

    public BottomDialogPlainConfig() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        DialogBuilder config = (DialogBuilder) obj;
        Intrinsics.checkNotNullParameter(config, "$this$config");
        config.gravity = 80;
        config.cornerRadius = 18.0f;
        config.enterAnim = R.anim.slide_enter;
        config.exitAnim = R.anim.slide_exit;
        return Unit.INSTANCE;
    }
}
