package app.dialog;

import aa.Intrinsics;
import aa.LambdaBase;
import me.selvinix.solitude.R;
import app.error.Unit;
import s6.DialogBuilder;
import z9.Function1;

/**
 * Config for a bottom-sheet style dialog.
 */
public final class DialogStyleConfig extends LambdaBase implements Function1 {
    public static final DialogStyleConfig INSTANCE = new DialogStyleConfig();

    @Override
    public final Object invoke(Object v) {
        DialogBuilder config = (DialogBuilder) v;
        Intrinsics.checkNotNullParameter(config, "$this$config");
        // 80 is Gravity.BOTTOM, which pins the dialog to the bottom of the screen.
        config.gravity = 80;
        config.cornerRadius = 18.0F;
        config.enterAnim = R.anim.slide_enter;
        config.exitAnim = R.anim.slide_exit;
        // Cancelable, so the dialog closes on back press or an outside tap.
        config.cancelable = true;
        return Unit.INSTANCE;
    }

    public DialogStyleConfig() {
        super(1);
    }
}
