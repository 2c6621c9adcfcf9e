/*
 * Config lambda for a DialogBuilder. It sets gravity to 80, uses the captured activity to resolve
 * white as the navigation bar color, and sets the slide enter and exit animations.
 */
package app.dialog;

import android.app.Activity;

import app.ui.BaseActivity;
import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;
import util.ColorUtils;

public final class DialogStyleConfig2 extends Lambda implements Function1
{
    /**
     * Stored as a plain Activity although the constructor requires a BaseActivity. It is only
     * needed to resolve the color resource.
     */
    public final Activity $activity;
    
    public DialogStyleConfig2(final BaseActivity activity) {
        super(1);
        this.$activity = activity;
    }
    
    @Override
    public final Object invoke(final Object $this$config) {
        final DialogBuilder $this$config2 = (DialogBuilder)$this$config;
        Intrinsics.checkNotNullParameter($this$config2, "$this$config");
        $this$config2.gravity = 80;
        $this$config2.navBarColor = ColorUtils.getColor(this.$activity, R.color.white);
        $this$config2.enterAnim = R.anim.slide_enter;
        $this$config2.exitAnim = R.anim.slide_exit;
        return Unit.INSTANCE;
    }
}
