/*
 * Singleton function that maps an EventType to its localId. A null localId fails the
 * checkNotNullExpressionValue check instead of being returned.
 */
package app.dialog;

import kotlin.jvm.functions.Function1;
import app.model.EventType;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocalIdExtractor extends Lambda implements Function1 {
    public static final LocalIdExtractor INSTANCE = new LocalIdExtractor();

    public LocalIdExtractor() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        EventType eventType = (EventType) obj;
        Intrinsics.checkNotNullParameter(eventType, "it");
        String localId = eventType.getLocalId();
        Intrinsics.checkNotNullExpressionValue(localId, "it.localId");
        return localId;
    }
}
