/*
 * A zero-argument callback that passes the fixed value 9 to the wrapped integer callback and
 * returns Unit, so a Function1 can be used where a Function0 is expected.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NineInvoker extends Lambda implements Function0 {

  public final Function1<Integer,Unit> callback;
  @Override
  public final Object invoke() {
    callback.invoke(9);
    return Unit.INSTANCE;
  }

  public NineInvoker(Function1<? super Integer, Unit> function) {
    super(0);
    this.callback = (Function1<Integer,Unit>) function;
  }
}
