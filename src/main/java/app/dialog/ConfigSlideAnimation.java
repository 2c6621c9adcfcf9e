/*
 * Shared configuration block that sets a DialogBuilder's gravity to 80 and margin to 18, and
 * assigns the slide_enter and slide_exit animation resources as the dialog's enter and exit
 * animations.
 */
package app.dialog;

import me.selvinix.solitude.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConfigSlideAnimation
        extends Lambda implements Function1 {

    public static final ConfigSlideAnimation INSTANCE = new ConfigSlideAnimation();

    public ConfigSlideAnimation() {
        super(1);
    }

    @Override // Function1
    public final Object invoke(Object arg) {
        app.dialog2.DialogBuilder dialog = (app.dialog2.DialogBuilder) arg;
        dialog.gravity = 80;
        dialog.margin = 18.0F;
        // Both animation fields are set together, so the enter and exit transitions come from the
        // same slide pair.
        dialog.enterAnim = R.anim.slide_enter;
        dialog.exitAnim = R.anim.slide_exit;
        return Unit.INSTANCE;
    }
}
