/*
 * No-argument callback that opens the tag edit screen from the stored event tag screen, passing
 * null where a tag could be given, then returns Unit.
 */
package eventtag;

import me.selvinix.solitude.feature.tag.EventTagActivity;
import me.selvinix.solitude.feature.tag.EventTagEditActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EventTagEditOpener extends Lambda implements Function0 {
    /**
     * Host screen, used as the launch context.
     */
    public final EventTagActivity activity;

    public EventTagEditOpener(EventTagActivity eventTagActivity) {
        super(0);
        this.activity = eventTagActivity;
    }

    @Override
    public final Object invoke() {
        int defaultStatus = EventTagEditActivity.DEFAULT_STATUS;
        EventTagEditActivity.Launcher.start(this.activity, null);
        return Unit.INSTANCE;
    }
}
