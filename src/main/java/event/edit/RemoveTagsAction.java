package event.edit;

import kotlin.Unit;
import app.manager.DataManager;
import app.model.Event;
import app.model.EventType;
import kotlin.text.StringsKt;
import collections.ArrayUtils;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.List;
import me.selvinix.solitude.data.db.EventDBHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

/**
 * Removes the chosen tags from every selected event and saves the rest.
 */
public final class RemoveTagsAction extends Lambda<Unit> implements Function1<List<? extends EventType>, Unit> {
    public final MultiSelectView owner;

    public RemoveTagsAction(MultiSelectView owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(List<? extends EventType> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The ids to drop are kept as one comma string and split into whole ids for the test below.
        String removeIds = CollectionsKt.joinToString((Iterable) it, ",", "", "", -1, "...", TagIdRemoveMapper.INSTANCE);
        List<String> removeList = StringsKt.split(removeIds, new String[]{","}, false, 0);
        for (Event event : owner.selected) {
            String tags = event.getTags();
            // An event with null tags has nothing to remove and is skipped.
            if (tags == null) {
                continue;
            }
            List<String> tagIds = StringsKt.split(tags, new String[]{","}, false, 0);
            ArrayList filtered = new ArrayList<>();
            for (String id : tagIds) {
                // Example: removing "1" from "1,12" keeps "12", since only whole ids are matched.
                if (!removeList.contains(id)) {
                    filtered.add(id);
                }
            }
            // Example: "a,b,c" with b removed is saved as "a,c"; removing everything gives "".
            event.setTags(CollectionsKt.joinToString((Iterable<?>) filtered, ",", "", "", -1, "...", null));
            EventDBHelper.INSTANCE.save(event, false);
        }
        DataManager.launchReload$default(DataManager.holder.getInstance(), ArrayUtils.addFlags(new int[]{1}, 0), 0, 2);
        return Unit.INSTANCE;
    }
}
