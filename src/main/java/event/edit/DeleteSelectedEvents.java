/*
 * Deletes every selected event from the database, empties the selection, reloads data and hides
 * the owner view.
 */
package event.edit;

import kotlin.Unit;
import app.manager.DataManager;
import app.model.Event;
import collections.ArrayUtils;
import util.ColorUtils;
import kotlin.jvm.functions.Function0;
import me.selvinix.solitude.data.db.EventDBHelper;
import kotlin.jvm.internal.Lambda;

public final class DeleteSelectedEvents extends Lambda<Unit> implements Function0<Unit> {
    public final MultiSelectView owner;

    public DeleteSelectedEvents(MultiSelectView owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        for (Event event : owner.selected) {
            EventDBHelper.INSTANCE.delete(event, false);
        }
        // Clearing waits until the loop ends, since changing the collection while iterating it
        // would break the iteration; afterwards no deleted event stays selected.
        owner.selected.clear();
        DataManager.launchReload$default(DataManager.holder.getInstance(), ArrayUtils.addFlags(new int[]{1}, 0), 0, 2);
        ColorUtils.postDelayed(0L, new HideAnimationAction(owner));
        return Unit.INSTANCE;
    }
}
