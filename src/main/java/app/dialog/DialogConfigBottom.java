/*
 * A shared singleton configurator that mutates a DialogBuilder in place. It puts the dialog at the
 * bottom of the screen with a margin of 18 and slide enter and exit animations.
 */
package app.dialog;

import android.view.Gravity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;
import app.dialog2.DialogBuilder;

public final class DialogConfigBottom extends Lambda implements Function1 {

  public static final DialogConfigBottom INSTANCE = new DialogConfigBottom();
  @Override
  public final Object invoke(Object p1) {
    DialogBuilder config = (DialogBuilder) p1;
    config.gravity = Gravity.BOTTOM;
    config.margin = 18F;
    config.enterAnim = R.anim.slide_enter;
    config.exitAnim = R.anim.slide_exit;
    return Unit.INSTANCE;
  }

  public DialogConfigBottom() {
    super(1);
  }
}
