/*
 * Zero-argument Kotlin callback that opens ColorSetActivity from the given event type screen,
 * passing 0 to its launcher, and then returns Unit.
 */
package app.eventtype.click;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import me.selvinix.solitude.feature.color.ColorSetActivity;
import me.selvinix.solitude.feature.eventtype.EventTypeActivity2;
import kotlin.jvm.functions.Function0;

public final class ColorSetAction extends Lambda implements Function0 {
    public final EventTypeActivity2 activity;

    @Override
    public final Object invoke() {
        int defaultType = ColorSetActivity.DEFAULT_TYPE;
        ColorSetActivity.Launcher.start(activity, 0);
        return Unit.INSTANCE;
    }

    public ColorSetAction(EventTypeActivity2 activity) {
        // super(0) records an arity of zero, which matches Function0.
        super(0);
        this.activity = activity;
    }
}
