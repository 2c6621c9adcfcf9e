package eventtag;

import me.selvinix.solitude.feature.color.ColorSetActivity;
import me.selvinix.solitude.feature.tag.EventTagActivity;

public final class ColorSetOpener extends aa.j_2 implements z9.a_2 {
    public final EventTagActivity activity;

    public ColorSetOpener(EventTagActivity eventTagActivity) {
        super(0);
        this.activity = eventTagActivity;
    }

    @Override
    public final Object invoke() {
        // Reading this constant forces ColorSetActivity's class initialisation before launching.
        int defaultType = ColorSetActivity.DEFAULT_TYPE;
        // The 1 is passed unchanged as the launch argument.
        ColorSetActivity.Launcher.start(this.activity, 1);
        return p9.i_2.a;
    }
}
