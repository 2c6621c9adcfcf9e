/*
 * Creates a new PlanDateAdapter on every call, so each caller of this shared no-argument function
 * gets its own adapter.
 */
package app.event;

import kotlin.jvm.internal.Lambda;
import plan.ui.PlanDateAdapter;
import kotlin.jvm.functions.Function0;

public final class EventDataFactory extends Lambda implements Function0 {
    public static final EventDataFactory INSTANCE = new EventDataFactory();

    @Override
    public final Object invoke() {
        return new PlanDateAdapter();
    }

    public EventDataFactory() {
        super(0);
    }
}
