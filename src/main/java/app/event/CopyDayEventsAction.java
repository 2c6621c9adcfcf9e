/*
 * Runs once events are added in FastEventEditActivity: shows the success toast, starts a data
 * reload with flag 1 set, and closes the activity.
 */
package app.event;

import kotlin.Unit;
import app.manager.DataManager;
import collections.ArrayUtils;
import kotlin.jvm.functions.Function0;
import me.selvinix.solitude.feature.event.FastEventEditActivity;
import kotlin.jvm.internal.Lambda;
import util.ColorUtils;

public final class CopyDayEventsAction extends Lambda implements Function0 {

    public final FastEventEditActivity activity;

    public CopyDayEventsAction(FastEventEditActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ColorUtils.showToast(AddSuccessMessage.INSTANCE);
        FastEventEditActivity current = activity;
        // addFlags on a base of 0 yields just flag 1; the second argument is passed as 0.
        DataManager.holder.getInstance().launchReload(ArrayUtils.addFlags(new int[]{1}, 0), 0);
        // Finishing comes after the reload is launched, so the reload is already requested when
        // the screen closes.
        current.finish();
        return Unit.INSTANCE;
    }
}
