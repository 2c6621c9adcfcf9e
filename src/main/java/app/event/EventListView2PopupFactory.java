/*
 * Builds a task adapter for the event list view on demand. Each invoke returns a new TaskAdapter
 * on the view's context, set to display mode 1 with a transparent card color.
 */
package app.event;

import app.task.listeners.TaskAdapter;
import util.ColorUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.feature.event.EventListView2;

public final class EventListView2PopupFactory extends Lambda<TaskAdapter> implements Function0<TaskAdapter> {
    public final EventListView2 view;

    public EventListView2PopupFactory(EventListView2 eventListview2) {
        super(0);
        this.view = eventListview2;
    }

    @Override
    public TaskAdapter invoke() {
        TaskAdapter adapter = new TaskAdapter(this.view.getContext_());
        adapter.setDisplayMode(1);
        // The color is resolved through the adapter's own context, so it matches the theme the
        // adapter was created with.
        adapter.setCardColor(ColorUtils.getColor(adapter.getContext_(), me.selvinix.solitude.R.color.transparent));
        return adapter;
    }
}
