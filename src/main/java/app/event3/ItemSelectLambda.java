/*
 * Passes an item click from a nested EventTypeAdapter to its parent's onItemClick. The field is
 * read on each call, so a callback assigned later is still used; with no callback set, the click
 * is dropped.
 */
package app.event3;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.model.EventTypeItem;
import kotlin.jvm.functions.Function1;

public final class ItemSelectLambda
  extends Lambda<Unit>
  implements Function1<EventTypeItem, Unit> {
  public final EventTypeAdapter owner;
  
  public ItemSelectLambda(EventTypeAdapter paramEventTypeAdapter)
  {
    super(1);
    owner = paramEventTypeAdapter;
  }
  
  @Override
  public final Unit invoke(EventTypeItem eventTypeItem)
  {
    Function1 function1 = owner.onItemClick;
    if (function1 != null) {
      function1.invoke(eventTypeItem);
    }
    return Unit.INSTANCE;
  }
}
