package app.dialog;

import common.AppUtils;
import app.model.Event;
import app.model.EventTypeItem;

/**
 * Moves an event to the type taken from the source item.
 */
public final class LocalTypeBinder extends aa.j_2 implements z9.l_2<Event, p9.i_2> {
    public final EventTypeItem $source;

    public LocalTypeBinder(EventTypeItem eventTypeItem) {
        super(1);
        this.$source = eventTypeItem;
    }

    @Override
    public final p9.i_2 invoke(Event event) {
        Event event2 = event;
        aa.i_2.f(event2, "it");
        // The action id is cleared because the old action may not belong to the new type.
        event2.setActionId("");
        event2.setTypeId(this.$source.getLocalId());
        // Tags are reloaded from the type id that was just set, so this line must stay after
        // setTypeId.
        event2.setTags(AppUtils.getTagsByType(event2.getTypeId()));
        return p9.i_2.a;
    }
}
