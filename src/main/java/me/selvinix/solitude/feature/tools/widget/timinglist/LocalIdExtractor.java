package me.selvinix.solitude.feature.tools.widget.timinglist;

import functions.OneArgFunction;

import app.model.EventTypeItem;

import runtime.LambdaBase;

/**
 * Extracts the local id of an event type. EventSelectionListener uses it when joining selected
 * ids.
 */
public final class LocalIdExtractor extends LambdaBase implements OneArgFunction {
    public static final LocalIdExtractor INSTANCE = new LocalIdExtractor();

    public LocalIdExtractor() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        EventTypeItem it = (EventTypeItem) value;
        String localId = it.getLocalId();
        return localId;
    }
}
