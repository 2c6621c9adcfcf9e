package app.event;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.model.Event;
import me.selvinix.solitude.feature.event.EventListView2;

/**
 * Function0 that resets the bound list view by applying a null view type. It then scrolls to the
 * latest task if the view type is 0.
 */
public final class EventListResetAction extends Lambda implements Function0 {

    public final EventListView2 listView;

    @Override
    public final Object invoke() {
        List<? extends Event> list = EventListView2.copyEvents;
        EventListView2 view = listView;
        view.applyViewType(null);
        // This check runs after applyViewType, so it reads the type left by the reset rather than
        // the earlier one.
        if (view.getViewType() == 0) {
            view.scrollToLatestTask();
        }
        return Unit.INSTANCE;
    }

    public EventListResetAction(EventListView2 view) {
        super(0);
        listView = view;
    }
}
