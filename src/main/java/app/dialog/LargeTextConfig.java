package app.dialog;

import app.error.Unit;
import dialog.DialogBuilder;
import functions.Function0;
import functions.Function1;
import me.selvinix.solitude.R;
import runtime.Intrinsics;
import runtime.LambdaBase;

/**
 * Bottom-anchored dialog using 18-point text and slide animations. Unlike ToastStyleConfig, it
 * does not change the width or the background.
 */
public final class LargeTextConfig extends LambdaBase implements Function1 {
    public final Function0<Unit> onDone;

    @Override
    public final Object invoke(Object obj) {
        DialogBuilder config = (DialogBuilder) obj;
        Intrinsics.checkNotNullParameter(config, "$this$config");
        // 80 is Gravity.BOTTOM.
        config.gravity = 80;
        config.textSize = 18.0f;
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
