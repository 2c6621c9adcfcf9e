/*
 * Adds the chosen tags to each selected event without repeating ids it already holds, saves each
 * event and reloads data once after the loop.
 */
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
import collections.CollectionUtils;

public final class MergeTagsAction extends Lambda<Unit> implements Function1<List<? extends EventType>, Unit> {
    public final MultiSelectView owner;

    public MergeTagsAction(MultiSelectView owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(List<? extends EventType> tags) {
        Intrinsics.checkNotNullParameter(tags, "tags");
        // Used as is only for events with no tags; example: chosen ids 4 and 9 give "4,9".
        String joined = CollectionsKt.joinToString((Iterable) tags, ",", "", "", -1, "...", TagIdMapper.INSTANCE);
        for (Event event : owner.selected) {
            String tagIds;
            String currentTags = event.getTags();
            // The empty check matters: splitting "" would give one empty id and leave a stray
            // leading comma in the result.
            if (currentTags == null || currentTags.length() == 0) {
                tagIds = joined;
            } else {
                // Existing ids keep their order, and any duplicates already stored stay; new ids
                // go on the end.
                ArrayList<String> tagIdList = CollectionUtils.toArrayList(StringsKt.split(currentTags, new String[]{","}, false, 0));
                for (EventType tag : tags) {
                    String tagId = tag.getLocalId();
                    Intrinsics.checkNotNullExpressionValue(tagId, "tag.localId");
                    // Membership is a match on split ids, not a substring test on the raw tag
                    // string; example: existing "12" does not make id "1" count as present, so
                    // it is added.
                    if (!tagIdList.contains(tagId)) {
                        // Adding to the same list also skips repeats within the chosen tags;
                        // example: "3,5" with chosen 5 and 7 becomes "3,5,7".
                        tagIdList.add(tagId);
                    }
                }
                tagIds = CollectionsKt.joinToString((Iterable<?>) tagIdList, ",", "", "", -1, "...", null);
            }
            event.setTags(tagIds);
            EventDBHelper.INSTANCE.save(event, false);
        }
        DataManager.launchReload$default(DataManager.holder.getInstance(), ArrayUtils.addFlags(new int[]{1}, 0), 0, 2);
        return Unit.INSTANCE;
    }
}
