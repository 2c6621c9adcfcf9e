/*
 * Key selector that maps an EventTypeItem to its local id. One shared INSTANCE can be passed
 * wherever a function from item to id is expected.
 */
package me.selvinix.solitude.feature.plan;

import kotlin.jvm.internal.Lambda;

import app.model.EventTypeItem;

import kotlin.jvm.functions.Function1;

public final class LocalIdSelector extends Lambda implements Function1 {

    public static final LocalIdSelector INSTANCE = new LocalIdSelector();

    public LocalIdSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        String localId = ((EventTypeItem) obj).getLocalId();
        return localId;
    }
}
