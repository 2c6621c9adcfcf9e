/*
 * Tap handler for a checkbox row of EventTagEditAdapter. It removes the tag from selectedItems if
 * the tag was selected at bind time, adds it otherwise, and then rebinds that row. Every nested
 * adapter shares the same list, so the change reaches all depths, but only this row is redrawn at
 * once.
 */
package eventtag;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.model.EventType;
import kotlin.jvm.internal.Intrinsics;

public final class NestedToggleClickListener implements View.OnClickListener {
    public final boolean checked;
    public final EventTagEditAdapter adapter;
    public final EventType item;
    public final BaseViewHolder holder;

    public NestedToggleClickListener(boolean checked, EventTagEditAdapter eventTagEditAdapter, EventType eventType, BaseViewHolder baseViewHolder) {
        this.checked = checked;
        this.adapter = eventTagEditAdapter;
        this.item = eventType;
        this.holder = baseViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean checked = this.checked;
        EventTagEditAdapter eventTagEditAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(eventTagEditAdapter, "this$0");
        EventType eventType = this.item;
        Intrinsics.checkNotNullParameter(eventType, "$item");
        BaseViewHolder baseViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(baseViewHolder, "$holder");
        if (checked) {
            eventTagEditAdapter.selectedItems.remove(eventType);
        } else {
            eventTagEditAdapter.selectedItems.add(eventType);
        }
        // getAdapterPosition returns -1 (NO_POSITION) when the holder no longer has a position in
        // the adapter.
        eventTagEditAdapter.notifyItemChanged(baseViewHolder.getAdapterPosition());
    }
}
