package eventtag;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Starts a drag for the given holder through the touch helper.
 */
public final class DragHelperStarter extends aa.j_2 implements z9.l_2 {
    public final ItemTouchHelper helper;

    public DragHelperStarter(ItemTouchHelper itemTouchHelper) {
        super(1);
        this.helper = itemTouchHelper;
    }

    @Override
    public final Object invoke(Object obj) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) obj;
        aa.i_2.f(baseViewHolder, "it");
        // Begins dragging immediately, without waiting for a long press.
        this.helper.t(baseViewHolder);
        return p9.i_2.a;
    }
}
