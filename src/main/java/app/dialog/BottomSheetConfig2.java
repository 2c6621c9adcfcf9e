/*
 * Bottom-sheet configuration like BottomConfig that also stores the dismiss callback given at
 * construction on the builder. Because each instance carries its own onDismiss, it cannot be a
 * shared singleton like the stateless configs.
 */
package app.dialog;

import android.view.Gravity;

import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;

public final class BottomSheetConfig2 extends Lambda implements Function1 {
    public final Function0<Unit> onDismiss;

    @Override
    public final Object invoke(Object o) {
        DialogBuilder config = (DialogBuilder) o;
        config.gravity = Gravity.BOTTOM;
        config.margin = 18.0F;
        config.enterAnim = R.anim.slide_enter;
        config.exitAnim = R.anim.slide_exit;
        config.onDismiss = onDismiss;
        return Unit.INSTANCE;
    }

    public BottomSheetConfig2(Function0<Unit> onDismiss) {
        super(1);
        this.onDismiss = onDismiss;
    }
}
