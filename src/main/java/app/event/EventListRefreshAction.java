/*
 * Deferred action that holds an event list, a list view and a label. When it runs, it passes all
 * three to EventListActionHandler.Companion.saveEventsOnDate.
 */
package app.event;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.model.Event;
import me.selvinix.solitude.feature.event.EventListView2;

public final class EventListRefreshAction extends Lambda implements Function0 {
    public final EventListView2 listView;

    public final String label;

    public final List<Event> events;

    @Override
    public final Object invoke() {
        EventListView2 view = listView;
        String label = this.label;
        // The call order is events, view, label, while the constructor takes them as list, view,
        // string.
        EventListActionHandler.Companion.saveEventsOnDate(events, view, label);
        return Unit.INSTANCE;
    }

    public EventListRefreshAction(ArrayList arrayList, EventListView2 view, String s) {
        super(0);
        events = arrayList;
        listView = view;
        label = s;
    }
}
