/*
 * Maps an EventType to its name as a shared one-argument function; it throws NullPointerException
 * if the argument or the returned name is null, so callers always get a non-null String.
 */
package app.event;

import app.model.EventType;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemNameSelector extends Lambda implements Function1 {
    public static final ItemNameSelector INSTANCE = new ItemNameSelector();

    @Override
    public final Object invoke(Object obj) {
        EventType eventType = (EventType) obj;
        Intrinsics.checkNotNullParameter(eventType, "it");
        String name = eventType.getName();
        Intrinsics.checkNotNullExpressionValue(name, "it.name");
        return name;
    }

    public ItemNameSelector() {
        super(1);
    }
}
