package app.event;

import android.view.View;

import app.model.Event;
import f8.c;
import java.util.List;
import me.selvinix.solitude.feature.event.EventListView2;

/**
 * Sends the filter to the list: type 0 with mode 4, every other type with mode 0.
 */
public final class EventFilterClickListener implements View.OnClickListener {
    public final c filter;
    public final EventListView2 listView;
    public final int type;

    public EventFilterClickListener(EventListView2 eventListView2, c filter, int type) {
        this.type = type;
        this.listView = eventListView2;
        this.filter = filter;
    }

    @Override
    public final void onClick(View view) {
        int index = this.type;
        c filter = this.filter;
        EventListView2 eventListView = this.listView;
        switch (index) {
            case 0:
                {
                    List<? extends Event> list = EventListView2.viewTypes;
                    aa.Intrinsics.f(eventListView, "this$0");

                    // Throws first if the captured list view is null.
                    EventListView2.chooseViewType(eventListView, filter, 4);
                    return;
                }
            default:
                {
                    List<? extends Event> list = EventListView2.viewTypes;
                    aa.Intrinsics.f(eventListView, "this$0");

                    EventListView2.chooseViewType(eventListView, filter, 0);
                    return;
                }
        }
    }
}
