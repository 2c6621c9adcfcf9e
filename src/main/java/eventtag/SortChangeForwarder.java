/*
 * Passes a tag on to the stored adapter's itemClickListener, and does nothing if none is set. Each
 * inner EventTagEditAdapter holds one that points at its parent, so a tag climbs one level per
 * forwarder until it reaches the outermost listener.
 */
package eventtag;

import app.model.EventType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SortChangeForwarder extends Lambda implements Function1 {
    public final EventTagEditAdapter adapter;

    public SortChangeForwarder(EventTagEditAdapter eventTagEditAdapter) {
        super(1);
        this.adapter = eventTagEditAdapter;
    }

    @Override
    public final Object invoke(Object obj) {
        EventType eventType = (EventType) obj;
        Intrinsics.checkNotNullParameter(eventType, "it");
        Function1 listener = this.adapter.itemClickListener;
        if (listener != null) {
            listener.invoke(eventType);
        }
        return Unit.INSTANCE;
    }
}
