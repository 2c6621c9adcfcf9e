/*
 * Maps an event type to its local id. SelectedTypesCallback uses INSTANCE as the joinToString
 * transform, so the saved string holds local ids that loadData looks up in eventTypeMap.
 */
package me.selvinix.solitude.feature.tools.notify;

import app.model.EventTypeItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlanLocalIdExtractor extends Lambda<CharSequence> implements Function1<EventTypeItem, CharSequence> {
    public static final PlanLocalIdExtractor INSTANCE = new PlanLocalIdExtractor();

    public PlanLocalIdExtractor() {
        super(1);
    }

    @Override
    public final CharSequence invoke(EventTypeItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getLocalId();
    }
}
