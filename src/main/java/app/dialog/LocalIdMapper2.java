/*
 * A stateless singleton that casts its argument to EventType and returns its local id, usable
 * wherever a Function1 from type to string is expected.
 */
package app.dialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.model.EventType;

public final class LocalIdMapper2 extends Lambda implements Function1 {

  public static final LocalIdMapper2 INSTANCE = new LocalIdMapper2();
  @Override
  public final Object invoke(Object p1) {
    EventType it = (EventType) p1;
    String localId = it.getLocalId();
    return localId;
  }

  public LocalIdMapper2() {
    super(1);
  }
}
