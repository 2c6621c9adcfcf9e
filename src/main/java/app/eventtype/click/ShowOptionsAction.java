package app.eventtype.click;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import me.selvinix.solitude.feature.eventtype.EventTypeActivity2;
import vip.VipChecker;
import kotlin.jvm.functions.Function0;

/**
 * Sends the create-type action through VipChecker.check, which receives the action and decides whether
 * to run it.
 */
public final class ShowOptionsAction extends Lambda implements Function0 {
    public final EventTypeActivity2 activity;

    public ShowOptionsAction(EventTypeActivity2 activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        EventTypeActivity2 activity_ = this.activity;
        // Fails early with a NullPointerException when the activity is null.
        activity_.getClass();
        VipChecker.check(activity_, new ShowEventTypeEditAction(activity_));
        return Unit.INSTANCE;
    }
}
