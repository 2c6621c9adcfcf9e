/*
 * Maps an EventType to its local id wherever a one-argument Kotlin function is expected.
 */
package me.selvinix.solitude.feature.analysis;

import kotlin.jvm.functions.Function1;

import app.model.EventType;

import kotlin.jvm.internal.Lambda;

public final class LocalIdGetter extends Lambda implements Function1 {

    /**
     * Single shared instance; the function keeps no state.
     */
    public static final LocalIdGetter INSTANCE = new LocalIdGetter();

    @Override
    public final Object invoke(Object item) {
        EventType eventType = (EventType) item;
        String localId = eventType.getLocalId();
        return localId;
    }

    public LocalIdGetter() {
        super(1);
    }

}
