/*
 * Maps an EventType to its local id string. The Kotlin null checks throw if either the EventType
 * or its local id is null. The single shared INSTANCE holds no state.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.EventType;
import kotlin.jvm.functions.Function1;

public final class LocalIdSelector extends Lambda implements Function1 {

    public static final LocalIdSelector INSTANCE = new LocalIdSelector();

    @Override
    public final Object invoke(Object o) {
        EventType it = (EventType) o;
        Intrinsics.checkNotNullParameter(it, "it");
        String value = it.getLocalId();
        Intrinsics.checkNotNullExpressionValue(value, "it.localId");
        return value;
    }

    public LocalIdSelector() {
        super(1);
    }
}
