/*
 * Sets up a DialogBuilder to sit at the bottom of the screen, with an 18-unit margin, a white
 * navigation bar colour read through the stored activity, and slide enter and exit animations.
 * Unlike AccountDialogConfigurator, these settings are applied unconditionally. The cancelable
 * flag is left as the builder had it.
 */
package app.dialog;

import android.view.Gravity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.BaseActivity;
import me.selvinix.solitude.feature.event.FastEventEditActivity;
import util.ColorUtils;
import kotlin.Unit;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;

public final class DialogStyleConfigurator extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object o) {
        DialogBuilder $this$config = (DialogBuilder) o;
        Intrinsics.checkNotNullParameter($this$config, "$this$config");
        $this$config.gravity = Gravity.BOTTOM;
        $this$config.margin = 18.0F;
        $this$config.navBarColor = ColorUtils.getColor(this.activity, me.selvinix.solitude.R.color.white);
        $this$config.enterAnim = me.selvinix.solitude.R.anim.slide_enter;
        $this$config.exitAnim = me.selvinix.solitude.R.anim.slide_exit;
        return Unit.INSTANCE;
    }

    public DialogStyleConfigurator(FastEventEditActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final BaseActivity activity;
}
