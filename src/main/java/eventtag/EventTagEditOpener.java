package eventtag;

import me.selvinix.solitude.feature.tag.EventTagActivity;
import me.selvinix.solitude.feature.tag.EventTagEditActivity;

public final class EventTagEditOpener extends aa.j_2 implements z9.a_2 {
    public final EventTagActivity activity;

    public EventTagEditOpener(EventTagActivity eventTagActivity) {
        super(0);
        this.activity = eventTagActivity;
    }

    @Override
    public final Object invoke() {
        // Reading this constant forces EventTagEditActivity's class initialisation before
        // launching.
        int defaultStatus = EventTagEditActivity.DEFAULT_STATUS;
        // A null tag opens the editor with no existing tag.
        EventTagEditActivity.Launcher.start(this.activity, null);
        return p9.i_2.a;
    }
}
