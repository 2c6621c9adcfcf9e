/*
 * Applies fixed dialog settings to the DialogBuilder it receives: the gravity passed to the
 * constructor, an 18-unit margin, and cancelable set to false. The slide enter and exit animations
 * and a white navigation bar colour are set only when that gravity is exactly Gravity.BOTTOM. The
 * white colour is looked up through the stored activity.
 */
package app.dialog;

import android.app.Activity;
import android.view.Gravity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.feature.user.account.AccountActivity;
import util.ColorUtils;
import kotlin.Unit;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;

public final class AccountDialogConfigurator extends Lambda implements Function1 {

    public AccountDialogConfigurator(int gravity, AccountActivity activity) {
        super(1);
        this.gravity = gravity;
        this.activity = activity;
    }

    public final int gravity;
    public final Activity activity;

    @Override
    public final Object invoke(Object o) {
        DialogBuilder $this$config = (DialogBuilder) o;
        Intrinsics.checkNotNullParameter($this$config, "$this$config");
        $this$config.gravity = this.gravity;
        $this$config.margin = 18.0F;
        $this$config.cancelable = false;
        // This is a plain equality test, so a combined value such as BOTTOM | CENTER_HORIZONTAL
        // does not match and gets no slide animations.
        if ($this$config.gravity == Gravity.BOTTOM) {
            $this$config.enterAnim = me.selvinix.solitude.R.anim.slide_enter;
            $this$config.exitAnim = me.selvinix.solitude.R.anim.slide_exit;
            $this$config.navBarColor = ColorUtils.getColor(this.activity, me.selvinix.solitude.R.color.white);
        }
        return Unit.INSTANCE;
    }
}
