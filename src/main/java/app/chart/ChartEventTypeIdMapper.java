/*
 * Shared stateless mapper that turns an event type item into its local id string. The filter
 * confirm handler passes it to joinToString to build the comma-separated event filter.
 */
package app.chart;

import app.model.EventTypeItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChartEventTypeIdMapper extends Lambda<String> implements Function1<EventTypeItem, String> {
    public static final ChartEventTypeIdMapper INSTANCE = new ChartEventTypeIdMapper();

    public ChartEventTypeIdMapper() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final String invoke(EventTypeItem eventTypeItem) {
        EventTypeItem it = eventTypeItem;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getLocalId();
    }
}
