package me.selvinix.solitude.feature.eventtype;

import aa.j_2;

import app.model.EventType;

import z9.l_2;

/**
 * Maps an event type to its local id, for collecting or joining ids.
 */
public final class IdSelector extends j_2 implements l_2 {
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
