/*
 * Maps an EventType to its local id string. It throws instead of returning null, so callers never
 * receive a null id. It holds no state, so the shared INSTANCE can be reused.
 */
package me.selvinix.solitude.feature.plan;

import kotlin.jvm.functions.Function1;

import app.model.EventType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocalIdSelector2 extends Lambda implements Function1 {
    public static final LocalIdSelector2 INSTANCE = new LocalIdSelector2();

    public LocalIdSelector2() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        EventType eventType = (EventType) obj;
        Intrinsics.checkNotNullParameter(eventType, "it");
        String localId = eventType.getLocalId();
        // Throws with the label "it.localId" when getLocalId returns null.
        Intrinsics.checkNotNullExpressionValue(localId, "it.localId");
        return localId;
    }
}
