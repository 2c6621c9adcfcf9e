package app.eventtype.click;

import aa.LambdaBase;
import app.error.Unit;
import me.selvinix.solitude.feature.eventtype.EventTypeActivity2;
import u0.VipChecker;
import z9.Function0;

/**
 * Sends the create-type action through VipChecker.f, which receives the action and decides whether
 * to run it.
 */
public final class ShowOptionsAction extends LambdaBase implements Function0 {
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
        VipChecker.f(activity_, new ShowEventTypeEditAction(activity_));
        return Unit.INSTANCE;
    }
}
