/*
 * Keeps an EventTypeAdapter's checkedItems in step with one row's checkbox: checking adds the item
 * and unchecking removes its first equal element. Because nested adapters share that list, checks
 * made at any level collect in one list.
 */
package app.event3;

import android.widget.CompoundButton;

import java.util.List;

import app.model.EventTypeItem;

public final class ItemCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  public final EventTypeItem item;
  
  public final EventTypeAdapter owner;
  
  public ItemCheckListener(EventTypeAdapter paramEventTypeAdapter, EventTypeItem paramEventTypeItem)
  {
    owner = paramEventTypeAdapter;
    item = paramEventTypeItem;
  }
  
  @Override
  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    List<EventTypeItem> localObject = owner.checkedItems;
   
    if (paramBoolean) {
      localObject.add(item);
    } else {
      localObject.remove(item);
    }
  }
}
