package app.dialog;

import me.selvinix.solitude.R;

/**
 * Configures a bottom-anchored dialog (gravity 80 is Gravity.BOTTOM) with an 18 margin and slide
 * animations.
 */
public final class ConfigSlideAnimation
        extends aa.LambdaBase implements z9.Function1 {

    public static final ConfigSlideAnimation INSTANCE = new ConfigSlideAnimation();

    public ConfigSlideAnimation() {
        super(1);
    }

    @Override // z9.Function1
    public final Object invoke(Object arg) {
        s6.DialogBuilder dialog = (s6.DialogBuilder) arg;
        dialog.gravity = 80;
        dialog.margin = 18.0F;
        dialog.enterAnim = R.anim.slide_enter;
        dialog.exitAnim = R.anim.slide_exit;
        return app.error.Unit.INSTANCE;
    }
}
