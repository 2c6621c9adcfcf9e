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
 * Adds the chosen tags to each selected event, keeping the tags it already has.
 */
public final class MergeTagsAction extends LambdaBase implements Function1<List<? extends EventType>, Unit> {
    public final MultiSelectView owner;

    public MergeTagsAction(MultiSelectView owner) {
        this.owner = owner;
        super(1);
    }

    @Override
    public Unit invoke(List<? extends EventType> tags) {
        Intrinsics.checkNotNullParameter(tags, "tags");
        String joined = CollectionUtils.joinToString((Iterable<?>) tags, ",", null, null, TagIdMapper.INSTANCE, 30);
        for (Event event : owner.selected) {
            String tagIds;
            String currentTags = event.getTags();
            // With no existing tags the joined selection is used as is, avoiding a leading comma.
            if (currentTags == null || currentTags.length() == 0) {
                tagIds = joined;
            } else {
                String localId = event.getTags();
                Intrinsics.checkNotNullExpressionValue(localId, "it.tags");
                // The list is mutable because new ids are appended to it below.
                ArrayList<String> mutableListOf = CollectionUtils.toMutableList(StringUtils2.split(localId, new String[]{","}));
                for (EventType tag : tags) {
                    String tags2 = event.getTags();
                    Intrinsics.checkNotNullExpressionValue(tags2, "it.tags");
                    String localId2 = tag.getLocalId();
                    Intrinsics.checkNotNullExpressionValue(localId2, "tag.localId");
                    // Membership is a substring test on the raw tag string, not a match on split
                    // ids; example: existing "12" makes id "1" count as present and it is not
                    // added.
                    if (!StringUtils2.contains(tags2, localId2)) {
                        String localId3 = tag.getLocalId();
                        Intrinsics.checkNotNullExpressionValue(localId3, "tag.localId");
                        mutableListOf.add(localId3);
                    }
                }
                // Example: existing "a,b" plus chosen b and c gives "a,b,c".
                tagIds = CollectionUtils.joinToString((Iterable<?>) mutableListOf, ",", null, null, null, 62);
            }
            event.setTags(tagIds);
            EventDbHelper.INSTANCE.save(event, false);
        }
        DataManager.launchReload(DataManager.holder.getInstance(), ArrayUtils.valueAt(new int[]{1}, 0), 0, 2);
        return Unit.INSTANCE;
    }
}
