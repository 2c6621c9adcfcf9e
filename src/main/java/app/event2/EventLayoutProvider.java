/*
 * Layout selector for event type rows registered by interface. It always returns the
 * item_event_type3 layout; the int argument is only unboxed, so the layout never depends on it.
 */
package app.event2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EventLayoutProvider extends Lambda implements Function2 {

    @Override
    public final Object invoke(Object $this$addInterfaceType, Object obj) {
        Intrinsics.checkNotNullParameter($this$addInterfaceType, "$this$addInterfaceType");
        ((Number) obj).intValue();
        return Integer.valueOf(me.selvinix.solitude.R.layout.item_event_type3);
    }

    public EventLayoutProvider() {
        super(2);
    }
}
