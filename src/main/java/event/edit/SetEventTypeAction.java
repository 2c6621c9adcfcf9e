package event.edit;

import app.error.Unit;
import app.manager.DataManager;
import app.model.Event;
import app.model.EventTypeItem;
import collections.ArrayUtils;
import functions.Function1;
import me.selvinix.solitude.data.db.EventDbHelper;
import runtime.Intrinsics;
import runtime.LambdaBase;

/**
 * Assigns the chosen event type to every selected event and saves each one.
 */
public final class SetEventTypeAction extends LambdaBase implements Function1<EventTypeItem, Unit> {
    public final MultiSelectView owner;

    public SetEventTypeAction(MultiSelectView owner) {
        this.owner = owner;
        super(1);
    }

    @Override
    public Unit invoke(EventTypeItem eventType) {
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        for ( Event event : owner.selected) {
            // Only the type's local id is stored on the event, not the type object.
            event.setTypeId(eventType.getLocalId());
            EventDbHelper.INSTANCE.save(event, false);
        }
        // One reload after the whole batch rather than one per save.
        DataManager.launchReload(DataManager.holder.getInstance(), ArrayUtils.valueAt(new int[]{1}, 0), 0, 2);
        return Unit.INSTANCE;
    }
}
