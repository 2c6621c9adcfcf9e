/*
 * Shared stateless mapper from a tag to its local id string. The tag filter confirm handler uses
 * it when joining the selected tags into the comma-separated tag filter.
 */
package app.chart;

import app.model.EventType;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChartTagIdMapper extends Lambda<String> implements Function1<EventType, String> {
    public static final ChartTagIdMapper INSTANCE = new ChartTagIdMapper();

    public ChartTagIdMapper() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final String invoke(EventType eventType) {
        EventType it = eventType;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getLocalId();
    }
}
