/*
 * Handles clicks inside a QMUIPopup menu of the event list. Each click calls
 * EventListView2.chooseType with that popup and a code fixed by the action field: 2 for action 0,
 * 1 otherwise.
 */
package app.event;

import android.view.View;

import java.util.List;

import app.model.Event;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import kotlin.jvm.internal.Intrinsics;
import me.selvinix.solitude.feature.event.EventListView2;

public final class EventListView2ClickListener implements View.OnClickListener {

    /**
     * Action 0 gives code 2 and any other value gives code 1.
     */
    public final int action;
    public final QMUIPopup popup;
    public final EventListView2 listView;

    public EventListView2ClickListener(EventListView2 view, QMUIPopup menuPopup, int i) {
        this.action = i;
        this.listView = view;
        this.popup = menuPopup;
    }

    @Override
    public final void onClick(View view) {

        int action = this.action;
        QMUIPopup popup = this.popup;
        EventListView2 listView = this.listView;
        switch (action) {
            case 0: {
                List<? extends Event> list = EventListView2.copyEvents;
                Intrinsics.checkNotNullParameter(listView, "this$0");
                // The popup is passed along with the code, so chooseType can act on the menu that
                // was clicked.
                EventListView2.chooseType(listView, popup, 2);
                return;
            }
            default: {
                List<? extends Event> list = EventListView2.copyEvents;
                Intrinsics.checkNotNullParameter(listView, "this$0");
                EventListView2.chooseType(listView, popup, 1);
                return;
            }
        }
    }
}
