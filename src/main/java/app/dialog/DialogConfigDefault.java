/*
 * A singleton configurator that bottom-aligns a DialogBuilder and sets slide enter and exit
 * animations, leaving its margin untouched. invoke casts its argument to DialogBuilder, so any
 * other type throws ClassCastException.
 */
package app.dialog;

import android.view.Gravity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;
import app.dialog2.DialogBuilder;

public final class DialogConfigDefault extends Lambda implements Function1 {

  public static final DialogConfigDefault INSTANCE = new DialogConfigDefault();
  @Override
  public final Object invoke(Object p1) {
    DialogBuilder config = (DialogBuilder) p1;
    config.gravity = Gravity.BOTTOM;
    config.enterAnim = R.anim.slide_enter;
    config.exitAnim = R.anim.slide_exit;
    return Unit.INSTANCE;
  }

  public DialogConfigDefault() {
    super(1);
  }
}
