package app.event;

import android.view.View;

import app.base.BaseActivity;
import app.dialog.EventDialogKt;
import app.model.Event;
import app.popup.MenuPopup;
import app.util.DateUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import me.selvinix.solitude.feature.event.EventListView2;

/**
 * Action 0 opens a new-event dialog seeded by the shown day; any other action switches to view
 * type 3.
 */
public final class EventListView2RangeClickListener implements View.OnClickListener {

    public final int action;
    public final MenuPopup popup;
    public final EventListView2 listView;

    public EventListView2RangeClickListener(EventListView2 view, MenuPopup menuPopup, int i) {
        this.action = i;
        this.listView = view;
        this.popup = menuPopup;
    }

    @Override
    public final void onClick(View view) {

        int action = this.action;
        MenuPopup popup = this.popup;
        EventListView2 listView = this.listView;
        switch (action) {
            case 0: {
                List<? extends Event> list = EventListView2.viewTypes;
                Intrinsics.checkNotNullParameter(listView, "this$0");
                BaseActivity baseActivity = listView.context;
                int currentDayStamp = listView.getCurrentDayStamp();
                long currentTime = DateUtils.currentTime();
                long time;
                int mask;
                // On today the start time is left at 0 with mask 30; on another day it starts at
                // that day's beginning with mask 18.
                if (currentDayStamp == DateUtils.toDayStamp(currentTime)) {
                    time = 0L;
                    mask = 30;
                } else {
                    // The start is clamped to now, so a future day never seeds an event that
                    // starts after the current time.
                    time = Math.min(DateUtils.dayStartTime(currentDayStamp), DateUtils.currentTime());
                    mask = 18;
                }
                EventDialogKt.showEventDialog(baseActivity, null, time, time, 0, mask);
                // The popup is dismissed only after the dialog request has been made.
                popup.dismiss();
                return;
            }
            default: {
                List<? extends Event> list = EventListView2.viewTypes;
                Intrinsics.checkNotNullParameter(listView, "this$0");
                EventListView2.chooseViewType(listView, popup, 3);
                return;
            }
        }
    }
}
