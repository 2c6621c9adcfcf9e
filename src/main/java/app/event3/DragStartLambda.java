package app.event3;

import aa.Lambda;
import androidx.recyclerview.widget.ItemTouchHelper;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import app.error.Unit;
import z9.Function1;

/**
 * Starts a manual drag for a holder, so a handle or long-press can begin reordering without
 * ItemTouchHelper's own long-press detection.
 */
public final class DragStartLambda
  extends Lambda
  implements Function1<BaseViewHolder, Unit>
{
  public final ItemTouchHelper touchHelper;
  
  public DragStartLambda(ItemTouchHelper itemTouchHelper)
  {
    super(1);
    this.touchHelper = itemTouchHelper;
  }
  
  @Override
  public final Unit invoke(BaseViewHolder holder)
  {
    this.touchHelper.startDrag(holder);
    return Unit.INSTANCE;
  }
}
