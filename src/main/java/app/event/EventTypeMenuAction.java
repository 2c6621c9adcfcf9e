package app.event;

import app.error.Unit;
import functions.Function1;
import me.selvinix.solitude.feature.event.EventListView;
import me.selvinix.solitude.feature.eventtype.EventTypeActivity;
import runtime.LambdaBase;
import utils.ColorUtils;

/**
 * Handles the event type menu: index 0 opens the width dialog, 1 opens the type editor, other
 * indices are ignored.
 */
public final class EventTypeMenuAction extends LambdaBase implements Function1 {

    public final EventListView listView;

    public EventTypeMenuAction(EventListView listView) {
        super(1);
        this.listView = listView;
    }

    @Override
    public final Object invoke(Object p1) {
        EventListView current = this.listView;
        switch ((((Number) p1).intValue())) {
            case 0:
                // Opening the width dialog is delayed 50 ms, so it appears after the menu has
                // dismissed.
                ColorUtils.postDelayed(50L, new ShowWidthDialogAction(current));
                break;
            case 1:
                EventTypeActivity.Companion.start(current.getContext_(), 0);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
