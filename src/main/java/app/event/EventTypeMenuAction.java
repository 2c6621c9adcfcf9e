/*
 * Acts on a choice from the event type menu: choice 0 opens the width dialog after a short delay,
 * choice 1 starts EventTypeActivity, and other values do nothing.
 */
package app.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.selvinix.solitude.feature.event.EventListView2;
import me.selvinix.solitude.feature.eventtype.EventTypeActivity;
import kotlin.jvm.internal.Lambda;
import util.ColorUtils;

public final class EventTypeMenuAction extends Lambda implements Function1 {

    public final EventListView2 listView;

    public EventTypeMenuAction(EventListView2 listView) {
        super(1);
        this.listView = listView;
    }

    @Override
    public final Object invoke(Object p1) {
        EventListView2 current = this.listView;
        switch ((((Number) p1).intValue())) {
            case 0:
                // The width dialog is posted with a delay of 50 rather than shown at once.
                ColorUtils.postDelayed(50L, new ShowWidthDialogAction(current));
                break;
            case 1:
                // Launches with mode 0 on the list view's context.
                EventTypeActivity.EventTypeActivityLauncher.start(current.getContext_(), 0);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
