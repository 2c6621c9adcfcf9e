package app.event3;

import aa.Lambda;
import aa.ObjectRef;
import h2.ViewUtils;
import me.selvinix.solitude.data.db.EventTypeDBHelper;
import app.error.Unit;
import app.model.EventTypeItem;
import z9.Function1;

/**
 * Drag-sort callback for nested event types: persists the sort value of the item dropped at the
 * given position.
 */
public final class ItemSortLambda
  extends Lambda
  implements Function1<Integer, Unit>
{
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
    // A position past the end of the list is ignored.
    if (adapterRef.element.d.size() <= position) {
      return Unit.INSTANCE;
    }
    EventTypeItem eventTypeItem;
    long l = ViewUtils.sortValueAt(position, adapterRef.element.d);
    eventTypeItem = (EventTypeItem)adapterRef.element.d.get(position);
    eventTypeItem.setSort(l);
    // The false argument is passed to EventTypeDBHelper.save unchanged.
    EventTypeDBHelper.INSTANCE.save(eventTypeItem, false);
    return Unit.INSTANCE;
  }
}
