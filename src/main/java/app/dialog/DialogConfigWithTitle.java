/*
 * Configures a DialogBuilder for bottom display with a margin of 18 and slide animations. It also
 * sets the navigation bar color from the white color resource of the activity given at
 * construction.
 */
package app.dialog;

import android.app.Activity;
import android.view.Gravity;

import app.ui.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;
import app.dialog2.DialogBuilder;
import util.ColorUtils;

public final class DialogConfigWithTitle extends Lambda implements Function1 {

  public final Activity activity;
  @Override
  public final Object invoke(Object p1) {
    DialogBuilder config = (DialogBuilder) p1;
    config.gravity = Gravity.BOTTOM;
    config.margin = 18F;
    config.enterAnim = R.anim.slide_enter;
    config.exitAnim = R.anim.slide_exit;
    // The color is resolved on each invoke through the held activity.
    config.navBarColor = ColorUtils.getColor(activity,R.color.white);
    return Unit.INSTANCE;
  }

  public DialogConfigWithTitle(BaseActivity activity) {
    super(1);
    this.activity = activity;
  }
}
