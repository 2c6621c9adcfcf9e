package s6;

import android.view.View;

import app.event3.EventTypeAdapter;
import app.model.EventTypeItem;
import kotlin.jvm.functions.Function1;

/**
 * Row click of the event type tree: the row's item goes to the adapter's onItemClick, if set.
 * mode is the variant the adapter was built with (4 for EventTypeAdapter rows).
 */
public final class ModeClickListener implements View.OnClickListener {
    public final int mode;
    public final EventTypeAdapter adapter;
    public final EventTypeItem item;

    public ModeClickListener(int mode, EventTypeAdapter adapter, EventTypeItem item) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Read at click time, so a listener set on the adapter after this row was bound still gets
        // the click.
        Function1 listener = adapter.onItemClick;
        // With no listener set the click does nothing.
        if (listener != null) {
            listener.invoke(item);
        }
    }
}
