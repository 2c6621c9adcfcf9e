/*
 * Moves every selected event to the event type picked in the chooser, saving each event and
 * reloading data once at the end.
 */
package event.edit;

import kotlin.Unit;
import app.manager.DataManager;
import app.model.Event;
import app.model.EventTypeItem;
import collections.ArrayUtils;
import kotlin.jvm.functions.Function1;
import me.selvinix.solitude.data.db.EventDBHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SetEventTypeAction extends Lambda<Unit> implements Function1<EventTypeItem, Unit> {
    public final MultiSelectView owner;

    public SetEventTypeAction(MultiSelectView owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(EventTypeItem eventType) {
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        for ( Event event : owner.selected) {
            // Only the type id is stored, taken from the picked item's local id; tags and remark
            // are left as they are.
            event.setTypeId(eventType.getLocalId());
            EventDBHelper.INSTANCE.save(event, false);
        }
        DataManager.launchReload$default(DataManager.holder.getInstance(), ArrayUtils.addFlags(new int[]{1}, 0), 0, 2);
        return Unit.INSTANCE;
    }
}
