/*
 * Maps an EventTypeItem to its local id; the argument is cast, so any other type throws
 * ClassCastException.
 */
package me.selvinix.solitude.feature.analysis;

import kotlin.jvm.functions.Function1;

import app.model.EventTypeItem;

import kotlin.jvm.internal.Lambda;

public final class MetaLocalIdGetter extends Lambda implements Function1 {

    /**
     * Single shared instance, since the function keeps no state.
     */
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
