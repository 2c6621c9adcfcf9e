/*
 * No-argument callback that, when invoked, starts the color set screen from the stored event tag
 * screen, passing 1 to the launcher, and returns Unit.
 */
package eventtag;

import me.selvinix.solitude.feature.color.ColorSetActivity;
import me.selvinix.solitude.feature.tag.EventTagActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ColorSetOpener extends Lambda implements Function0 {
    /**
     * Host screen, also used as the launch context.
     */
    public final EventTagActivity activity;

    public ColorSetOpener(EventTagActivity eventTagActivity) {
        super(0);
        this.activity = eventTagActivity;
    }

    @Override
    public final Object invoke() {
        int defaultType = ColorSetActivity.DEFAULT_TYPE;
        ColorSetActivity.Launcher.start(this.activity, 1);
        return Unit.INSTANCE;
    }
}
