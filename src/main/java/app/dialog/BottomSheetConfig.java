package app.dialog;

import android.app.Activity;

import app.error.Unit;
import app.function.Function1;
import app.popup.DialogBuilder;
import app.runtime.Intrinsics;
import app.runtime.LambdaBase;
import app.util.ColorUtils;

import me.selvinix.solitude.R;

/**
 * Dialog setup for a bottom sheet: anchored at the bottom (gravity 80), white background, with
 * slide animations.
 */
public final class BottomSheetConfig extends LambdaBase implements Function1 {
    public final Activity activity;

    public BottomSheetConfig(Activity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        DialogBuilder dialogBuilder = (DialogBuilder) obj;
        Intrinsics.checkNotNullParameter(dialogBuilder, "$this$config");
        dialogBuilder.gravity = 80;
        dialogBuilder.cornerRadius = 18.0f;
        dialogBuilder.backgroundColor = ColorUtils.getColor(this.activity, R.color.white);
        dialogBuilder.enterAnimation = R.anim.slide_enter;
        dialogBuilder.exitAnimation = R.anim.slide_exit;
        return Unit.INSTANCE;
    }
}
