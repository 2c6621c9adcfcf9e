/*
 * Applies the same four settings as BottomConfig (bottom gravity, 18 margin, slide enter and exit
 * animations), only in a different order. DurationClickListener passes this stateless shared
 * INSTANCE to config.
 */
package app.dialog;

import android.view.Gravity;

import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;

public final class BottomConfigAlt extends Lambda implements Function1 {
    public static final BottomConfigAlt INSTANCE = new BottomConfigAlt();

    @Override
    public final Object invoke(Object o) {
        DialogBuilder config = (DialogBuilder) o;
        config.gravity = Gravity.BOTTOM;
        config.margin = 18.0F;
        config.enterAnim = R.anim.slide_enter;
        config.exitAnim = R.anim.slide_exit;
        return Unit.INSTANCE;
    }

    public BottomConfigAlt() {
        super(1);
    }
}
