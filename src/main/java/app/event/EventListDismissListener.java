/*
 * Popup dismiss listener whose only action on dismissal is to read EventListView2's static
 * copyEvents field.
 */
package app.event;

import android.widget.PopupWindow;

import java.util.List;

import app.model.Event;
import me.selvinix.solitude.feature.event.EventListView2;

public final class EventListDismissListener implements PopupWindow.OnDismissListener {

    @Override
    public final void onDismiss() {
        List<? extends Event> list = EventListView2.copyEvents;
    }
}
