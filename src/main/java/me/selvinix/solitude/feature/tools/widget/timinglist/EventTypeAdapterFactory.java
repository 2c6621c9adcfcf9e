/*
 * Supplies the activity's lazy adapter field: LazyKt.lazy calls invoke once on first access and
 * keeps the new EventTypeAdapter for all later calls.
 */
package me.selvinix.solitude.feature.tools.widget.timinglist;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class EventTypeAdapterFactory extends Lambda implements Function0 {
    public static final EventTypeAdapterFactory INSTANCE = new EventTypeAdapterFactory();

    public EventTypeAdapterFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new TimingListConfigActivity.EventTypeAdapter();
    }
}
