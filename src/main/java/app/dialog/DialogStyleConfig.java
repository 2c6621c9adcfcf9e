/*
 * A shared, stateless dialog configuration that sets the builder's gravity to 80 and its margin to
 * 18, gives it the slide enter and exit animations, and makes it cancelable. The single INSTANCE
 * is reused because each call writes the same values.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;
import kotlin.Unit;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;

public final class DialogStyleConfig extends Lambda implements Function1 {
    public static final DialogStyleConfig INSTANCE = new DialogStyleConfig();

    @Override
    public final Object invoke(Object v) {
        DialogBuilder config = (DialogBuilder) v;
        Intrinsics.checkNotNullParameter(config, "$this$config");
        config.gravity = 80;
        config.margin = 18.0F;
        config.enterAnim = R.anim.slide_enter;
        config.exitAnim = R.anim.slide_exit;
        config.cancelable = true;
        return Unit.INSTANCE;
    }

    public DialogStyleConfig() {
        super(1);
    }
}
