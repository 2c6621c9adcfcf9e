/*
 * Function0 that builds a new EventListAdapter from the list view's context on every invoke. Each
 * call gives a separate adapter instead of a shared one.
 */
package app.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.event3.EventListAdapter;
import me.selvinix.solitude.feature.event.EventListView2;

public final class EventListAdapterProvider extends Lambda implements Function0 {

    public final EventListView2 listView;

    public EventListAdapterProvider(EventListView2 view) {
        super(0);
        listView = view;
    }

    @Override
    public final Object invoke() {
        return new EventListAdapter(listView.getContext_());
    }
}
