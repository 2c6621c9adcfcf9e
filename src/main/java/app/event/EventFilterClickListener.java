/*
 * Serves as a click listener for the event list's filter popup, with type choosing what
 * EventListView2.chooseType receives. Type 0 passes code 4 and every other type passes code 0,
 * each together with the same popup; the clicked view itself is not read.
 */
package app.event;

import android.view.View;

import app.model.Event;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import java.util.List;
import me.selvinix.solitude.feature.event.EventListView2;
import kotlin.jvm.internal.Intrinsics;

public final class EventFilterClickListener implements View.OnClickListener {
    public final QMUIPopup filter;
    public final EventListView2 listView;
    public final int type;

    public EventFilterClickListener(EventListView2 eventListView2, QMUIPopup filter, int type) {
        this.type = type;
        this.listView = eventListView2;
        this.filter = filter;
    }

    @Override
    public final void onClick(View view) {
        int index = this.type;
        QMUIPopup filter = this.filter;
        EventListView2 eventListView = this.listView;
        switch (index) {
            case 0:
                {
                    List<? extends Event> list = EventListView2.copyEvents;
                    Intrinsics.checkNotNullParameter(eventListView, "this$0");

                    // The popup given at construction is passed on unchanged, so chooseType works
                    // with the popup this listener was built for.
                    EventListView2.chooseType(eventListView, filter, 4);
                    return;
                }
            default:
                {
                    List<? extends Event> list = EventListView2.copyEvents;
                    Intrinsics.checkNotNullParameter(eventListView, "this$0");

                    EventListView2.chooseType(eventListView, filter, 0);
                    return;
                }
        }
    }
}
