/*
 * No-argument Kotlin callback that redraws every row of the held EventAdapter through
 * notifyDataSetChanged, then returns Unit.
 */
package app.event3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EventReloadLambda extends Lambda implements Function0 {
    public final EventAdapter adapter;

    public EventReloadLambda(EventAdapter eventAdapter) {
        super(0);
        this.adapter = eventAdapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
