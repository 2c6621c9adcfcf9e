/*
 * After a drag ends, this listener computes a sort key for the item at the given position from the
 * adapter's current list. It stores that key on the TaskBean at that position and saves the bean
 * through ActionChainDBHelper.
 */
package app.event3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import ui.ViewUtils;
import me.selvinix.solitude.data.db.ActionChainDBHelper;
import kotlin.Unit;
import app.model.TaskBean;
import kotlin.jvm.functions.Function1;

public final class ActionSortListener
  extends Lambda<Unit>
  implements Function1<Integer, Unit> {
  public final ObjectRef<ActionChainAdapter> adapterRef;
  
  public ActionSortListener(ObjectRef<ActionChainAdapter> paramObjectRef)
  {
    super(1);
    adapterRef = paramObjectRef;
  }
  
  @Override
  public final Unit invoke(Integer paramInt)
  {
    int position = paramInt.intValue();
    // Positions at or past the data size are ignored and nothing is saved; for example, position 5
    // in a five-item list returns at once.
    if (adapterRef.element.getData().size() <= position) {
      return Unit.INSTANCE;
    }
    // adapterRef is read when the listener runs, so this uses whichever adapter the reference
    // holds at that moment.
    long l = ViewUtils.computeSort(position, adapterRef.element.getData());
    TaskBean localTaskBean = (TaskBean)adapterRef.element.getData().get(position);
    localTaskBean.setSort(l);
    ActionChainDBHelper.INSTANCE.save(localTaskBean);
    return Unit.INSTANCE;
  }
}
