/*
 * Handles a numeric choice for an event block view: 0 schedules a WidthSettingAction on the view
 * after a 50 ms delay, 1 opens EventTypeActivity2 from the view's context, and any other value
 * does nothing; each call returns Unit.
 */
package app.event;

import me.selvinix.solitude.feature.event.EventBlockView;
import me.selvinix.solitude.feature.eventtype.EventTypeActivity2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BlockViewActionHandler extends Lambda implements Function1 {
    public final EventBlockView blockView;

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Number, so a non-numeric value fails this cast before either
        // branch is tried.
        int intValue = ((java.lang.Number) obj).intValue();
        EventBlockView view = this.blockView;
        if (intValue == 0) {
            util.ColorUtils.postDelayed(50L, new WidthSettingAction(view));
        } else if (intValue == 1) {
            int defaultFlag = EventTypeActivity2.DEFAULT_STATUS;
            EventTypeActivity2.EventTypeActivity2Launcher.start(view.getContext_());
        }
        return Unit.INSTANCE;
    }

    public BlockViewActionHandler(EventBlockView view) {
        super(1);
        blockView = view;
    }
}
