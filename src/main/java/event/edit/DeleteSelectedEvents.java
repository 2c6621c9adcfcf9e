package event.edit;

import app.error.Unit;
import app.manager.DataManager;
import app.model.Event;
import collections.ArrayUtils;
import common.ColorUtils;
import functions.Function0;
import me.selvinix.solitude.data.db.EventDbHelper;
import runtime.LambdaBase;

/**
 * Deletes every selected event, clears the selection, reloads data, then hides the multi-select
 * view.
 */
public final class DeleteSelectedEvents extends LambdaBase implements Function0<Unit> {
    public final MultiSelectView owner;

    public DeleteSelectedEvents(MultiSelectView owner) {
        this.owner = owner;
        super(0);
    }

    @Override
    public Unit invoke() {
        for (Event event : owner.selected) {
            EventDbHelper.INSTANCE.delete(event, false);
        }
        // Cleared after the loop so iteration over the selection is not disturbed while deleting.
        owner.selected.clear();
        // Reload runs after all deletes so the list reflects the final state once.
        DataManager.launchReload(DataManager.holder.getInstance(), ArrayUtils.valueAt(new int[]{1}, 0), 0, 2);
        ColorUtils.runDelayed(0L, new HideAnimationAction(owner));
        return Unit.INSTANCE;
    }
}
