/*
 * Stateless function from an EventType to its local id. The single shared instance serves all
 * callers. A null id fails the check here instead of passing on.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.EventType;
import kotlin.jvm.functions.Function1;

public final class LocalIdExtractor2 extends Lambda implements Function1 {
    public static final LocalIdExtractor2 instance = new LocalIdExtractor2();

    public LocalIdExtractor2() {
        super(1);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        EventType eventType = (EventType) obj;
        Intrinsics.checkNotNullParameter(eventType, "it");
        String localId = eventType.getLocalId();
        Intrinsics.checkNotNullExpressionValue(localId, "it.localId");
        return localId;
    }
}
