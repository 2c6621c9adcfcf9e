package me.selvinix.solitude.feature.tools.widget.timinglist;

import functions.OneArgFunction;

import app.model.EventTypeItem;

import runtime.LambdaBase;

/**
 * Maps an event type to its local id, for example when joining ids into a string.
 */
public final class LocalIdSelector extends LambdaBase implements OneArgFunction {
    public static final LocalIdSelector INSTANCE = new LocalIdSelector();

    public LocalIdSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        EventTypeItem it = (EventTypeItem) value;
        String localId = it.getLocalId();
        return localId;
    }
}
