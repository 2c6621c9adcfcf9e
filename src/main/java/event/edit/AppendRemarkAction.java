/*
 * Appends the entered text to the remark of each selected event, saves each one and then triggers
 * one DataManager reload.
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

public final class AppendRemarkAction extends Lambda<Unit> implements Function1<String, Unit> {
    public final MultiSelectView owner;

    public AppendRemarkAction(MultiSelectView owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(String remark) {
        Intrinsics.checkNotNullParameter(remark, "remark");
        for (Event event : owner.selected) {
            String remark2 = event.getRemark();
            // A missing remark counts as empty, so the text is not appended to "null".
            if (remark2 == null) {
                remark2 = "";
            }
            // No separator is inserted; example: remark "a" plus input "b" becomes "ab".
            event.setRemark(remark2 + remark);
            EventDBHelper.INSTANCE.save(event, false);
        }
        DataManager.launchReload$default(DataManager.holder.getInstance(), ArrayUtils.addFlags(new int[]{1}, 0), 0, 2);
        return Unit.INSTANCE;
    }
}
