/*
 * Handles four clicks of the event list view, chosen by type. Type 0 gives optional haptic
 * feedback and toggles timing through TimingManager in a GlobalScope coroutine, then rebinds the
 * timing view on the list view's thread; 1 resets the block view; 2 calls d() on the calendar
 * view; every other type advances the stored event view type and applies it.
 */
package app.event;

import android.view.View;

import common.AppUtils;
import app.manager.TimingManager;
import app.manager.TimingToggleCoroutineKt;
import app.model.Event;
import com.haibin.calendarview.CalendarView;
import kotlinx.coroutines.GlobalScope;
import java.util.List;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.BlockView;
import me.selvinix.solitude.feature.event.EventListView2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.model.Event;
import me.selvinix.solitude.feature.event.EventBlockView;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class EventListViewToolbarListener implements View.OnClickListener {
    public final EventListView2 listView;
    public final int type;

    public EventListViewToolbarListener(EventListView2 eventListView, int type) {
        this.type = type;
        this.listView = eventListView;
    }

    @Override
    public final void onClick(View view) {
        int index = this.type;
        EventListView2 eventListView = this.listView;
        switch (index) {
            case 0:
                {
                    List<? extends Event> list = EventListView2.copyEvents;
                    Intrinsics.checkNotNullParameter(eventListView, "this$0");

                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    // The haptic setting defaults to true when nothing is stored.
                    Object hapticEnabled = AppUtils.get(Boolean.TRUE, "config_pressed_haptic");
                    if (((Boolean) hapticEnabled).booleanValue()) {
                        // 0 is HapticFeedbackConstants.LONG_PRESS and 3 combines the flags that
                        // ignore the view and global haptic settings, so feedback follows only the
                        // app's own setting.
                        view.performHapticFeedback(0, 3);
                    }
                    TimingManager timingManager = TimingManager.getInstance();
                    // Toggles timing off the main scope; the timing panel is bound again with the result.
                    Function1<Event, Unit> eventActionHandler = event -> {
                        // GlobalScope with an empty context runs on the default dispatcher, so the
                        // rebind is posted to reach the view's UI thread.
                        eventListView.post(eventListView::bindTimingView);
                        return Unit.INSTANCE;
                    };
                    // All seven optional arguments are null; only the callback and the
                    // continuation are given.
                    BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> TimingToggleCoroutineKt.toggleTiming(timingManager, null, null, null, null, null, null, null, eventActionHandler, cont));
                    return;
                }
            case 1:
                {
                    List<? extends Event> list = EventListView2.copyEvents;
                    Intrinsics.checkNotNullParameter(eventListView, "this$0");

                    ((BlockView) eventListView.findViewById(R.id.block_view)).reset();
                    return;
                }
            case 2:
                {
                    List<? extends Event> list = EventListView2.copyEvents;
                    Intrinsics.checkNotNullParameter(eventListView, "this$0");

                    ((CalendarView) eventListView.findViewById(R.id.calendar_view)).d();
                    return;
                }
            default:
                {
                    List<? extends Event> list = EventListView2.copyEvents;
                    Intrinsics.checkNotNullParameter(eventListView, "this$0");

                    // cycle the view type: 0 -> 1 -> 2 -> 0
                    Object viewTypeConfig = AppUtils.get(0, "config_event_view_type");
                    int intValue = ((Number) viewTypeConfig).intValue();
                    int i10 = 0;
                    // Any stored value other than 0 or 1, such as 2 or an unexpected 5, goes back
                    // to 0.
                    if (intValue == 0) {
                        i10 = 1;
                    } else if (intValue == 1) {
                        i10 = 2;
                    }
                    // The new type is saved before being applied, so the next click steps on from
                    // it.
                    AppUtils.put(i10, "config_event_view_type");
                    eventListView.applyViewType(i10);
                    return;
                }
        }
    }
}
