/*
 * Callback that takes a row holder and calls startDrag on the stored ItemTouchHelper, so that row
 * starts moving at once. EventTagEditAdapter installs it as each inner adapter's
 * holderSetupListener, paired with the helper attached to that inner list.
 */
package eventtag;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DragHelperStarter extends Lambda implements Function1 {
    public final ItemTouchHelper helper;

    public DragHelperStarter(ItemTouchHelper itemTouchHelper) {
        super(1);
        this.helper = itemTouchHelper;
    }

    @Override
    public final Object invoke(Object obj) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) obj;
        // Throws if called with null; a non-holder argument already fails the cast above.
        Intrinsics.checkNotNullParameter(baseViewHolder, "it");
        this.helper.startDrag(baseViewHolder);
        return Unit.INSTANCE;
    }
}
