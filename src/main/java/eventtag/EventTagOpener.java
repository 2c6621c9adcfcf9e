/*
 * No-argument callback that opens an event tag screen from the stored one, passing 1 to the
 * launcher, and returns Unit.
 */
package eventtag;

import me.selvinix.solitude.feature.tag.EventTagActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EventTagOpener extends Lambda implements Function0 {
    /**
     * Screen used as the launch context.
     */
    public final EventTagActivity activity;

    public EventTagOpener(EventTagActivity eventTagActivity) {
        super(0);
        this.activity = eventTagActivity;
    }

    @Override
    public final Object invoke() {
        int defaultStatus = EventTagActivity.DEFAULT_STATUS;
        EventTagActivity.Launcher.start(this.activity, 1);
        return Unit.INSTANCE;
    }
}
