/*
 * Handles clicks in the event list's add menu popup. Action 0 opens a new-event dialog at a time
 * worked out from the displayed day, then closes the popup. Any other action calls chooseType with
 * code 3.
 */
package app.event;

import android.view.View;

import app.ui.BaseActivity;
import app.dialog.EventDialogKt;
import app.model.Event;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import app.util.DateUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import me.selvinix.solitude.feature.event.EventListView2;

public final class EventListView2RangeClickListener implements View.OnClickListener {

    /**
     * Action 0 creates an event. Any other value selects type code 3.
     */
    public final int action;
    public final QMUIPopup popup;
    public final EventListView2 listView;

    public EventListView2RangeClickListener(EventListView2 view, QMUIPopup menuPopup, int i) {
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
                BaseActivity baseActivity = listView.activity;
                // The displayed day as a day stamp, compared below with today's stamp from
                // DateUtils.toDayStamp.
                int currentDayStamp = listView.getCurrentDayStamp();
                long currentTime = DateUtils.now();
                long time;
                // On today the event starts now; on another day it starts at that day's beginning.
                if (currentDayStamp == DateUtils.toDayStamp(currentTime)) {
                    time = DateUtils.now();
                } else {
                    // Example: for a past day its start is earlier than now, so min picks the day
                    // start. For a future day its start is later than now, so min picks now.
                    time = Math.min(DateUtils.toMillis(currentDayStamp), DateUtils.now());
                }
                // A null event asks the dialog for a new event. Start and end are the same
                // instant.
                EventDialogKt.showEventDialog(baseActivity, null, time, time, 0);
                // The popup is closed only after the dialog has been requested.
                popup.dismiss();
                return;
            }
            default: {
                List<? extends Event> list = EventListView2.copyEvents;
                Intrinsics.checkNotNullParameter(listView, "this$0");
                EventListView2.chooseType(listView, popup, 3);
                return;
            }
        }
    }
}
