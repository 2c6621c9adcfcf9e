/*
 * Wraps an ItemTouchHelper as a Kotlin one-argument function so an adapter can start a manual drag
 * on a given row holder; EventTypeAdapter installs it as the onHolderRefresh hook of each nested
 * child adapter.
 */
package app.event3;

import kotlin.jvm.internal.Lambda;
import androidx.recyclerview.widget.ItemTouchHelper;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DragStartLambda
  extends Lambda<Unit>
  implements Function1<BaseViewHolder, Unit> {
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
