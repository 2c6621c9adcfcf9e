package me.selvinix.solitude.feature.analysis;

import functions.SingleArgFunction;

import app.model.EventTypeItem;

import runtime.LambdaBase;

/**
 * Maps an EventTypeItem to its local id, for use as a function argument. It throws
 * ClassCastException for any other type.
 */
public final class MetaLocalIdGetter extends LambdaBase implements SingleArgFunction {

    public static final MetaLocalIdGetter INSTANCE = new MetaLocalIdGetter();

    @Override
    public final Object invoke(Object item) {
        EventTypeItem eventTypeItem = (EventTypeItem) item;
        String localId = eventTypeItem.getLocalId();
        return localId;
    }

    public MetaLocalIdGetter() {
        super(1);
    }

}
