package app.dialog;

import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;

/**
 * Config for a list of options sliding up from the bottom, such as the importance choice.
 */
public final class TextSizeConfig extends Lambda implements Function1 {
    public static final TextSizeConfig INSTANCE = new TextSizeConfig();

    @Override
    public final Object invoke(Object v) {
        DialogBuilder config = (DialogBuilder) v;
        // 80 is Gravity.BOTTOM
        config.gravity = 80;
        config.margin = 18.0F;
        config.enterAnim = R.anim.slide_enter;
        config.exitAnim = R.anim.slide_exit;
        config.cancelable = true;
        return Unit.INSTANCE;
    }

    public TextSizeConfig() {
        super(1);
    }
}
