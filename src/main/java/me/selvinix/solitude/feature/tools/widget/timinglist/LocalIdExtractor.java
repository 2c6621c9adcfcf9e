/*
 * Converts one EventTypeItem into its local id string. EventSelectionListener passes the shared
 * INSTANCE to joinToString to build the comma-separated eventTypeIds value.
 */
package me.selvinix.solitude.feature.tools.widget.timinglist;

import kotlin.jvm.functions.Function1;

import app.model.EventTypeItem;

import kotlin.jvm.internal.Lambda;

public final class LocalIdExtractor extends Lambda implements Function1 {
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
