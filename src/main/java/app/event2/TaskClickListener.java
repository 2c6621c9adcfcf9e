/*
 * Row click handler built on each bind. In select mode it toggles the item in the adapter's
 * selection and redraws that row; otherwise it forwards the view holder to an optional callback.
 */
package app.event2;

import android.view.View;

import com.drake.brv.BindingAdapter;
import app.model.EventTypeItem;

import kotlin.jvm.functions.Function1;

public final class TaskClickListener implements View.OnClickListener {
    public final boolean $selectable;
    /**
     * This is a snapshot of membership taken at bind time; the toggle relies on it rather than
     * checking selectedItems again.
     */
    public final boolean $selected;
    public final BindingAdapter $this_setup;
    public final EventTypeItem $eventType;
    public final BindingAdapter.BindingViewHolder $this_onBind;
    public final Function1 $callback;

    @Override
    public final void onClick(View view) {
        BindingAdapter $this$setup = this.$this_setup;
        EventTypeItem $eventType = this.$eventType;
        BindingAdapter.BindingViewHolder $this$onBind = this.$this_onBind;
        if ($selectable) {
            if ($selected) {
                $this$setup.selectedItems.remove($eventType);
            } else {
                $this$setup.selectedItems.add($eventType);
            }
            // The layout position counts header rows, so they are subtracted to reach the adapter
            // index; position 5 with one header refreshes item 4.
            $this$setup.refreshItem($this$onBind.getLayoutPosition() - $this$onBind.adapter.getHeaderLayoutCount());
        } else {
            Function1 callback = this.$callback;
            if (callback != null) {
                callback.invoke($this$onBind);
            }
        }
    }

    public TaskClickListener(boolean $selectable, boolean $selected, BindingAdapter $this_setup, EventTypeItem $eventType, BindingAdapter.BindingViewHolder $this_onBind, Function1 $callback) {
        this.$selectable = $selectable;
        this.$selected = $selected;
        this.$this_setup = $this_setup;
        this.$eventType = $eventType;
        this.$this_onBind = $this_onBind;
        this.$callback = $callback;
    }
}
