/*
 * No-argument Kotlin callback that redraws every row of the held EventListAdapter through
 * notifyDataSetChanged, then returns Unit.
 */
package app.event3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EventReloadAction extends Lambda implements Function0 {
    public final EventListAdapter adapter;

    public EventReloadAction(EventListAdapter eventListAdapter) {
        super(0);
        this.adapter = eventListAdapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
