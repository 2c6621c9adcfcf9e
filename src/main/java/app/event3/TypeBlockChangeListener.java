/*
 * Relays a type click from a nested EventTypeBlockAdapter to its parent's onTypeClick. The field
 * is read on every call, so a handler set later is still used. Because every child adapter's
 * onTypeClick is another relay to its own parent, a click deep in the tree climbs level by level
 * to the top adapter's handler.
 */
package app.event3;

import app.model.EventTypeItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TypeBlockChangeListener extends Lambda implements Function1 {
    public final EventTypeBlockAdapter adapter;

    public TypeBlockChangeListener(EventTypeBlockAdapter eventTypeBlockAdapter) {
        super(1);
        this.adapter = eventTypeBlockAdapter;
    }

    @Override
    public final Object invoke(Object obj) {
        EventTypeItem eventTypeItem = (EventTypeItem) obj;
        Intrinsics.checkNotNullParameter(eventTypeItem, "it");
        Function1<? super EventTypeItem, Unit> function1 = adapter.onTypeClick;
        if (function1 != null) {
            function1.invoke(eventTypeItem);
        }
        return Unit.INSTANCE;
    }
}
