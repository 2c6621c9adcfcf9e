package eventtag;

import me.selvinix.solitude.feature.tag.EventTagActivity;

public final class EventTagOpener extends aa.j_2 implements z9.a_2 {
    public final EventTagActivity activity;

    public EventTagOpener(EventTagActivity eventTagActivity) {
        super(0);
        this.activity = eventTagActivity;
    }

    @Override
    public final Object invoke() {
        // Reading this constant forces EventTagActivity's class initialisation before launching.
        int defaultStatus = EventTagActivity.DEFAULT_STATUS;
        // Opens a new tag screen from this one.
        EventTagActivity.Launcher.start(this.activity, 1);
        return p9.i_2.a;
    }
}
