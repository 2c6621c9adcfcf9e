/*
 * Zero-argument callback that opens EventTypeEditActivity from the event type screen, passing null
 * to its launcher, and returns Unit. ShowOptionsAction hands it to VipChecker.check instead of
 * running it directly.
 */
package app.eventtype.click;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import me.selvinix.solitude.feature.eventtype.EventTypeActivity2;
import me.selvinix.solitude.feature.eventtype.EventTypeEditActivity;
import kotlin.jvm.functions.Function0;

public final class ShowEventTypeEditAction extends Lambda implements Function0 {
    public final EventTypeActivity2 activity;

    @Override
    public final Object invoke() {
        int defaultFlag = EventTypeEditActivity.defaultFlag;
        EventTypeEditActivity.EventTypeLauncher.start(activity, null);
        return Unit.INSTANCE;
    }

    public ShowEventTypeEditAction(EventTypeActivity2 activity) {
        super(0);
        this.activity = activity;
    }
}
