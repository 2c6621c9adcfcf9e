package app.event;

import android.view.View;

import app.common.AppUtils;
import app.manager.TimingManager;
import app.manager.TimingToggleCoroutine;
import app.model.Event;
import com.haibin.calendarview.CalendarView;
import ia.n0_2;
import java.util.List;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.BlockView;
import me.selvinix.solitude.feature.event.EventListView;
import me.selvinix.solitude.feature.event.EventListView.ActionHandler;

/**
 * Toolbar listener for the older list view; type picks the action, and any value from 3 up cycles
 * the view type.
 */
public final class EventListViewToolbarListener implements View.OnClickListener {
    public final EventListView listView;
    public final int type;

    public EventListViewToolbarListener(EventListView eventListView, int type) {
        this.type = type;
        this.listView = eventListView;
    }

    @Override
    public final void onClick(View view) {
        int index = this.type;
        EventListView eventListView = this.listView;
        switch (index) {
            case 0:
                {
                    List<? extends Event> list = EventListView.emptyEvents;
                    aa.Intrinsics.f(eventListView, "this$0");

                    aa.Intrinsics.e(view, "it");
                    // Haptic feedback is on unless the config says otherwise; the default is true.
                    Object hapticEnabled = AppUtils.getConfig(Boolean.TRUE, "config_pressed_haptic");
                    if (((Boolean) hapticEnabled).booleanValue()) {
                        view.performHapticFeedback(0, 3);
                    }
                    TimingManager timingManager = TimingManager.chartManager.getInstance();
                    ActionHandler eventActionHandler = new ActionHandler(eventListView);
                    // Toggles timing off the main scope; the action handler gets the result.
                    AppUtils.launch(n0_2.a, null, new TimingToggleCoroutine(timingManager, null, null, null, null, null, null, null, eventActionHandler, null), 3);
                    return;
                }
            case 1:
                {
                    List<? extends Event> list = EventListView.emptyEvents;
                    aa.Intrinsics.f(eventListView, "this$0");

                    ((BlockView) eventListView.findCachedView(R.id.block_view)).reset();
                    return;
                }
            case 2:
                {
                    List<? extends Event> list = EventListView.emptyEvents;
                    aa.Intrinsics.f(eventListView, "this$0");

                    ((CalendarView) eventListView.findCachedView(R.id.calendar_view)).d();
                    return;
                }
            default:
                {
                    List<? extends Event> list = EventListView.emptyEvents;
                    aa.Intrinsics.f(eventListView, "this$0");

                    // cycle the view type: 0 -> 1 -> 2 -> 0
                    Object viewTypeConfig = AppUtils.getConfig(0, "config_event_view_type");
                    int intValue = ((Number) viewTypeConfig).intValue();
                    // Any stored value other than 0 or 1, including an unknown one, goes back to
                    // 0.
                    int i10 = 0;
                    if (intValue == 0) {
                        i10 = 1;
                    } else if (intValue == 1) {
                        i10 = 2;
                    }
                    AppUtils.putConfig(i10, "config_event_view_type");
                    // Visibility is updated after the new value is saved, so the view reads the
                    // new type.
                    eventListView.updateBlockVisibility();
                    return;
                }
        }
    }
}
