package event.edit;

import app.error.Unit;
import app.manager.DataManager;
import app.model.Event;
import collections.ArrayUtils;
import functions.Function1;
import me.selvinix.solitude.data.db.EventDbHelper;
import runtime.Intrinsics;
import runtime.LambdaBase;

/**
 * Overwrites the remark of every selected event with the entered text.
 */
public final class SetRemarkAction extends LambdaBase implements Function1<String, Unit> {
    public final MultiSelectView owner;

    public SetRemarkAction(MultiSelectView owner) {
        this.owner = owner;
        super(1);
    }

    @Override
    public Unit invoke(String remark) {
        // An empty string is accepted and clears the remark on every selected event.
        Intrinsics.checkNotNullParameter(remark, "remark");
        for (Event event : owner.selected) {
            event.setRemark(remark);
            EventDbHelper.INSTANCE.save(event, false);
        }
        DataManager.launchReload(DataManager.holder.getInstance(), ArrayUtils.valueAt(new int[]{1}, 0), 0, 2);
        return Unit.INSTANCE;
    }
}
