/*
 * Maps an EventType to its local id. The single INSTANCE holds no state, so it can be shared by
 * every caller that needs a type-to-id function.
 */
package app.event2;

import app.model.EventType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocalIdSelector extends Lambda implements Function1 {
    public static final LocalIdSelector INSTANCE = new LocalIdSelector();

    @Override
    public final Object invoke(Object obj) {
        EventType it = (EventType) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        String strLocalId = it.getLocalId();
        // A null local id fails this check instead of being returned.
        Intrinsics.checkNotNullExpressionValue(strLocalId, "it.localId");
        return strLocalId;
    }

    public LocalIdSelector() {
        super(1);
    }
}
