/*
 * Maps an EventTypeItem to its local id string, the same conversion LocalIdExtractor makes,
 * through a shared stateless INSTANCE that can serve as a Function1 transform.
 */
package me.selvinix.solitude.feature.tools.widget.timinglist;

import kotlin.jvm.functions.Function1;

import app.model.EventTypeItem;

import kotlin.jvm.internal.Lambda;

public final class LocalIdSelector extends Lambda implements Function1 {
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
