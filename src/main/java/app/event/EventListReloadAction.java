/*
 * Function0 that reloads the bound event list view by calling loadData(9) each time it is invoked,
 * and returns Unit.
 */
package app.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.feature.event.EventListView2;

public final class EventListReloadAction extends Lambda implements Function0 {

    public final EventListView2 listView;

    @Override
    public final Object invoke() {
        listView.loadData(9);
        return Unit.INSTANCE;
    }

    public EventListReloadAction(EventListView2 view) {
        super(0);
        listView = view;
    }
}
