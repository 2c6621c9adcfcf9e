/*
 * Replaces the tags of every selected event with the ids of the tags chosen in the dialog, saves
 * each event and then asks DataManager to reload once.
 */
package event.edit;

import kotlin.Unit;
import app.manager.DataManager;
import app.model.Event;
import app.model.EventType;
import collections.ArrayUtils;
import kotlin.jvm.functions.Function1;
import java.util.List;
import me.selvinix.solitude.data.db.EventDBHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

public final class AddTagsAction extends Lambda<Unit> implements Function1<List<? extends EventType>, Unit> {
    public final MultiSelectView owner;

    public AddTagsAction(MultiSelectView owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(List<? extends EventType> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Limit -1 joins every id with no truncation; example: ids 3 and 7 give "3,7", and an
        // empty choice gives "", which clears the tags of each selected event.
        String joined = CollectionsKt.joinToString((Iterable) it, ",", "", "", -1, "...", TagIdJoinMapper.INSTANCE);
        for (Event event : owner.selected) {
            event.setTags(joined);
            EventDBHelper.INSTANCE.save(event, false);
        }
        DataManager.launchReload$default(DataManager.holder.getInstance(), ArrayUtils.addFlags(new int[]{1}, 0), 0, 2);
        return Unit.INSTANCE;
    }
}
