/*
 * After a drag, this listener computes a sort key from the position and the adapter's current list
 * and sets it on the event type item at that position. It then saves the item through
 * EventTypeDBHelper, with false as the second argument.
 */
package app.event3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import ui.ViewUtils;
import me.selvinix.solitude.data.db.EventTypeDBHelper;
import kotlin.Unit;
import app.model.EventTypeItem;
import kotlin.jvm.functions.Function1;

public final class ItemSortLambda
  extends Lambda<Unit>
  implements Function1<Integer, Unit> {
  public final ObjectRef<EventTypeAdapter> adapterRef;
  
  public ItemSortLambda(ObjectRef<EventTypeAdapter> paramObjectRef)
  {
    super(1);
    adapterRef = paramObjectRef;
  }
  
  @Override
  public final Unit invoke(Integer paramInt)
  {
    int position = paramInt.intValue();
    // Positions at or beyond the list size are ignored and nothing is saved; for example, position
    // 3 in a three-item list returns at once.
    if (adapterRef.element.getData().size() <= position) {
      return Unit.INSTANCE;
    }
    EventTypeItem eventTypeItem;
    long l = ViewUtils.computeSort(position, adapterRef.element.getData());
    eventTypeItem = (EventTypeItem)adapterRef.element.getData().get(position);
    eventTypeItem.setSort(l);
    EventTypeDBHelper.INSTANCE.save(eventTypeItem, false);
    return Unit.INSTANCE;
  }
}
