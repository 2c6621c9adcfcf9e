/*
 * A shared, stateless one-argument function mapping an EventType to its localId; Kotlin null
 * checks on both the argument and the returned id make a null type or a null id throw rather than
 * yield null.
 */
package app.dialog;

import kotlin.jvm.functions.Function1;
import app.model.EventType;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocalIdMapper extends Lambda<String> implements Function1<EventType, String> {
    public static final LocalIdMapper INSTANCE = new LocalIdMapper();

    public LocalIdMapper() {
        super(1);
    }

    @Override
    public String invoke(EventType eventType) {
        Intrinsics.checkNotNullParameter(eventType, "it");
        String localId = eventType.getLocalId();
        Intrinsics.checkNotNullExpressionValue(localId, "it.localId");
        return localId;
    }
}
