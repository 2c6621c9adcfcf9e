package event.edit;

import app.error.Unit;
import app.manager.DataManager;
import app.model.Event;
import app.model.EventType;
import collections.ArrayUtils;
import collections.CollectionUtils;
import functions.Function1;
import java.util.List;
import me.selvinix.solitude.data.db.EventDbHelper;
import runtime.Intrinsics;
import runtime.LambdaBase;

/**
 * Replaces the tags of every selected event with the chosen tags; existing tags are dropped.
 */
public final class AddTagsAction extends LambdaBase implements Function1<List<? extends EventType>, Unit> {
    public final MultiSelectView owner;

    public AddTagsAction(MultiSelectView owner) {
        this.owner = owner;
        super(1);
    }

    @Override
    public Unit invoke(List<? extends EventType> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Example: tags with ids a and b become the string "a,b"; an empty list gives "".
        String joined = CollectionUtils.joinToString((Iterable<?>) it, ",", null, null, TagIdJoinMapper.INSTANCE, 30);
        for (Event event : owner.selected) {
            // Every event gets the same string, so all selected events end with identical tags.
            event.setTags(joined);
            EventDbHelper.INSTANCE.save(event, false);
        }
        DataManager.launchReload(DataManager.holder.getInstance(), ArrayUtils.valueAt(new int[]{1}, 0), 0, 2);
        return Unit.INSTANCE;
    }
}
