/*
 * Dialog configuration applied through DialogBuilder.config. It docks the dialog to the bottom
 * with an 18 margin and slide enter/exit animations. It holds no state, so one shared INSTANCE
 * serves every caller.
 */
package app.dialog;

import android.view.Gravity;

import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;

public final class BottomConfig extends Lambda implements Function1 {
    public static final BottomConfig INSTANCE = new BottomConfig();

    @Override
    public final Object invoke(Object o) {
        DialogBuilder config = (DialogBuilder) o;
        config.margin = 18.0F;
        config.gravity = Gravity.BOTTOM;
        config.enterAnim = R.anim.slide_enter;
        config.exitAnim = R.anim.slide_exit;
        return Unit.INSTANCE;
    }

    public BottomConfig() {
        super(1);
    }
}
