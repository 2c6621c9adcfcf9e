package app.dialog;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import navigation.Navigator;

/**
 * Click handler that opens the navigator at index 1.
 */
public final class OpenHomeTabClick extends Lambda implements Function1 {

  public final Activity activity;
  @Override
  public final Object invoke(Object p1) {
    // The navigator is looked up from the activity on every click, not cached.
    Navigator.of(activity).open(1);
    return Unit.INSTANCE;
  }
  public OpenHomeTabClick(Activity activity) {
    super(1);
    this.activity = activity;
  }
}
