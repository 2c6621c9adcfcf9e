package app.event;

import app.error.Unit;
import app.manager.DataManager;
import collections.ArrayUtils;
import functions.Function0;
import me.selvinix.solitude.feature.event.FastEventEditActivity;
import runtime.LambdaBase;
import utils.ColorUtils;

/**
 * After the copy succeeds: shows a tip, reloads the repository with flag 1 set, and closes the
 * editor.
 */
public final class CopyDayEventsAction extends LambdaBase implements Function0 {

    public final FastEventEditActivity activity;

    public CopyDayEventsAction(FastEventEditActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ColorUtils.showTip(AddSuccessMessage.INSTANCE);
        FastEventEditActivity current = activity;
        // Flag 1 is added to an empty set, so the reload carries exactly that flag.
        DataManager.launchReload(current.eventRepository, ArrayUtils.addFlag(new int[]{1}, 0), 0, 2);
        current.finish();
        return Unit.INSTANCE;
    }
}
