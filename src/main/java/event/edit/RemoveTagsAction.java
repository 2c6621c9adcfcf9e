package event.edit;

import app.error.Unit;
import app.manager.DataManager;
import app.model.Event;
import app.model.EventType;
import app.text.regex.StringUtils2;
import collections.ArrayUtils;
import collections.CollectionUtils;
import functions.Function1;
import java.util.ArrayList;
import java.util.List;
import me.selvinix.solitude.data.db.EventDbHelper;
import runtime.Intrinsics;
import runtime.LambdaBase;

/**
 * Removes the chosen tags from every selected event and saves the rest.
 */
public final class RemoveTagsAction extends LambdaBase implements Function1<List<? extends EventType>, Unit> {
    public final MultiSelectView owner;

    public RemoveTagsAction(MultiSelectView owner) {
        this.owner = owner;
        super(1);
    }

    @Override
    public Unit invoke(List<? extends EventType> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The ids to drop are kept as one comma string, so the test below is a substring test.
        String removeIds = CollectionUtils.joinToString((Iterable<?>) it, ",", null, null, TagIdRemoveMapper.INSTANCE, 30);
        for (Event event : owner.selected) {
            String localId = event.getTags();
            // Throws if an event has null tags; unlike the merge action there is no empty check
            // here.
            Intrinsics.checkNotNullExpressionValue(localId, "it.tags");
            List<String> tagIds = StringUtils2.split(localId, new String[]{","});
            ArrayList filtered = new ArrayList<>();
            for (Object id : tagIds) {
                String it1 = (String) id;
                // Example: removing "12" from "1,3" also drops "1", because "1" occurs inside
                // "12".
                if (!StringUtils2.contains(removeIds, it1)) {
                    filtered.add(id);
                }
            }
            // Example: "a,b,c" with b removed is saved as "a,c"; removing everything gives "".
            event.setTags(CollectionUtils.joinToString((Iterable<?>) filtered, ",", null, null, null, 62));
            EventDbHelper.INSTANCE.save(event, false);
        }
        DataManager.launchReload(DataManager.holder.getInstance(), ArrayUtils.valueAt(new int[]{1}, 0), 0, 2);
        return Unit.INSTANCE;
    }
}
