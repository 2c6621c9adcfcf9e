/*
 * Overwrites the remark of every selected event with the entered text, saves each one and then
 * reloads data once.
 */
package event.edit;

import kotlin.Unit;
import app.manager.DataManager;
import app.model.Event;
import collections.ArrayUtils;
import kotlin.jvm.functions.Function1;
import me.selvinix.solitude.data.db.EventDBHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SetRemarkAction extends Lambda<Unit> implements Function1<String, Unit> {
    public final MultiSelectView owner;

    public SetRemarkAction(MultiSelectView owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(String remark) {
        Intrinsics.checkNotNullParameter(remark, "remark");
        for (Event event : owner.selected) {
            // Unlike AppendRemarkAction, the old remark is dropped; submitting an empty input
            // leaves each selected remark as an empty string.
            event.setRemark(remark);
            EventDBHelper.INSTANCE.save(event, false);
        }
        DataManager.launchReload$default(DataManager.holder.getInstance(), ArrayUtils.addFlags(new int[]{1}, 0), 0, 2);
        return Unit.INSTANCE;
    }
}
