/*
 * Tap handler for one grid chip. It removes the tag from the adapter's selectedItems if the tag
 * was selected when the chip was bound, and adds it otherwise. It then has the adapter rebind that
 * chip, so the checkbox and a new listener show the new state.
 */
package eventtag;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.model.EventType;
import kotlin.jvm.internal.Intrinsics;

public final class ItemToggleClickListener implements View.OnClickListener {
    public final boolean checked;
    public final EventTagGridAdapter adapter;
    public final EventType item;
    public final BaseViewHolder holder;

    public ItemToggleClickListener(boolean checked, EventTagGridAdapter eventTagGridAdapter, EventType eventType, BaseViewHolder baseViewHolder) {
        this.checked = checked;
        this.adapter = eventTagGridAdapter;
        this.item = eventType;
        this.holder = baseViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean checked = this.checked;
        EventTagGridAdapter eventTagGridAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(eventTagGridAdapter, "this$0");
        EventType eventType = this.item;
        Intrinsics.checkNotNullParameter(eventType, "$item");
        BaseViewHolder baseViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(baseViewHolder, "$holder");
        // Decided from the bind-time snapshot, not a fresh contains check. The rebind below
        // replaces this listener with one that holds the new state.
        if (checked) {
            eventTagGridAdapter.selectedItems.remove(eventType);
        } else {
            eventTagGridAdapter.selectedItems.add(eventType);
        }
        eventTagGridAdapter.notifyItemChanged(baseViewHolder.getAdapterPosition());
    }
}
