/*
 * Callback that does exactly what TypeTagAssigner does to an Event: it takes the source type's
 * local id, then that type's default tags, and sets an empty action id.
 */
package app.manager;

import common.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.Event;
import app.model.EventTypeItem;

public final class TypeTagAssignerCopy extends Lambda implements Function1 {
    public final EventTypeItem source;

    public TypeTagAssignerCopy(EventTypeItem eventTypeItem) {
        super(1);
        this.source = eventTypeItem;
    }

    @Override
    public final Object invoke(Object obj) {
        Event event = (Event) obj;
        Intrinsics.checkNotNullParameter(event, "it");
        event.setTypeId(this.source.getLocalId());
        // Depends on setTypeId having run first. getTypeId then returns the new type, and the
        // default tags follow that type rather than the previous one.
        event.setTags(AppUtils.getDefaultTags(event.getTypeId()));
        event.setActionId("");
        return Unit.INSTANCE;
    }
}
