/*
 * Wraps an ItemTouchHelper as a Kotlin one-argument function so an adapter can start a drag on a
 * given row holder; EventTypeBlockAdapter stores one for each nested child list.
 */
package app.event3;

import androidx.recyclerview.widget.ItemTouchHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class ChildDragStarter extends Lambda implements Function1 {
    public final ItemTouchHelper touchHelper;

    public ChildDragStarter(ItemTouchHelper touchHelper) {
        super(1);
        this.touchHelper = touchHelper;
    }

    @Override
    public final Object invoke(Object obj) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "it");
        // ItemTouchHelper only starts the drag while a finger is on the RecyclerView it is
        // attached to, and the holder must belong to that list.
        this.touchHelper.startDrag(baseViewHolder);
        return Unit.INSTANCE;
    }
}
