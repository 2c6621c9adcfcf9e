/*
 * Zero-argument callback that starts EventTypeActivity from the given event type screen through
 * its launcher with the value 0, then returns Unit. EventTypeSelectAction differs only in passing
 * 1.
 */
package app.eventtype.click;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import me.selvinix.solitude.feature.eventtype.EventTypeActivity;
import me.selvinix.solitude.feature.eventtype.EventTypeActivity2;
import kotlin.jvm.functions.Function0;

public final class ShowEventTypeAction extends Lambda implements Function0 {
    public final EventTypeActivity2 activity;

    @Override
    public final Object invoke() {
        int defaultStatus = EventTypeActivity.DEFAULT_STATUS;
        EventTypeActivity.EventTypeActivityLauncher.start(activity, 0);
        return Unit.INSTANCE;
    }

    public ShowEventTypeAction(EventTypeActivity2 activity) {
        // Arity 0 matches Function0.
        super(0);
        this.activity = activity;
    }
}
