/*
 * Moves an Event to the captured type item. It clears the action id, copies the item's local id
 * into the type id, and replaces the tags with the defaults for that type.
 */
package app.dialog;

import common.AppUtils;
import app.model.Event;
import app.model.EventTypeItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocalTypeBinder extends Lambda<Unit> implements Function1<Event, Unit> {
    public final EventTypeItem $source;

    public LocalTypeBinder(EventTypeItem eventTypeItem) {
        super(1);
        this.$source = eventTypeItem;
    }

    @Override
    public final Unit invoke(Event event) {
        Event event2 = event;
        Intrinsics.checkNotNullParameter(event2, "it");
        event2.setActionId("");
        event2.setTypeId(this.$source.getLocalId());
        // The default tags are looked up from the type id just written, so this step must follow
        // setTypeId.
        event2.setTags(AppUtils.getDefaultTags(event2.getTypeId()));
        return Unit.INSTANCE;
    }
}
