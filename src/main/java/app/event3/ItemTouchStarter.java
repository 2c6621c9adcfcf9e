/*
 * Adapts an ItemTouchHelper to a Kotlin one-argument function: invoking it with a BaseViewHolder
 * starts a manual drag of that row. A null argument fails the Kotlin null check before startDrag
 * is reached.
 */
package app.event3;

import androidx.recyclerview.widget.ItemTouchHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class ItemTouchStarter extends Lambda implements Function1 {
    public final ItemTouchHelper touchHelper;

    public ItemTouchStarter(ItemTouchHelper touchHelper) {
        super(1);
        this.touchHelper = touchHelper;
    }

    @Override
    public final Object invoke(Object obj) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "it");
        this.touchHelper.startDrag(baseViewHolder);
        return Unit.INSTANCE;
    }
}
