/*
 * Shared Function1 singleton that returns getLocalId() of the EventType it receives. An argument
 * of another type fails the cast with ClassCastException.
 */
package me.selvinix.solitude.feature.eventtype;

import kotlin.jvm.internal.Lambda;

import app.model.EventType;

import kotlin.jvm.functions.Function1;

public final class IdSelector extends Lambda implements Function1 {
    public static final IdSelector INSTANCE = new IdSelector();

    public IdSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        EventType it = (EventType) value;
        return it.getLocalId();
    }
}
