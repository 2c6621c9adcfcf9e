/*
 * Handles clicks on the event timing view, with the branch fixed by the action code given at
 * construction. Code 0 may give haptic feedback and then starts timing through the TimingManager
 * singleton with the view's activity. Code 1 opens the event type picker. Any other code shows the
 * view's date-time picker.
 */
package app.event;

import android.view.View;

import app.ui.BaseActivity;
import common.AppUtils;
import app.manager.TimingManager;
import kotlin.jvm.internal.Intrinsics;

import me.selvinix.solitude.feature.event.EventTimingView;

public final class EventTimingClickListener2 implements View.OnClickListener {

    /**
     * Branch selector. Values other than 0 and 1 show the date-time picker.
     */
    public final int action;
    public final EventTimingView eventView;

    public EventTimingClickListener2(EventTimingView eventtimingview, int i) {
        this.action = i;
        this.eventView = eventtimingview;
    }

    @Override
    public final void onClick(View view) {

        int action = this.action;
        EventTimingView eventView = this.eventView;
        switch (action) {
            case 0: {
                int value = EventTimingView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(eventView, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // The haptic setting is read with Boolean.TRUE as the value given, and feedback is
                // given only when it comes back true.
                if (((Boolean) AppUtils.get(Boolean.TRUE, "config_pressed_haptic")).booleanValue()) {
                    // Constant 0 is LONG_PRESS. Flags 3 combine the ignore-view-setting and
                    // ignore-global-setting flags, so the app setting above is the only gate.
                    view.performHapticFeedback(0, 3);
                }
                TimingManager available = TimingManager.Companion.getInstance();
                BaseActivity baseActivity = eventView.getContext_();
                // Only the activity is supplied. The other parameters are passed as null.
                TimingManager.startTiming(available, null, null, null, null, null, baseActivity, null, 383);
                return;
            }
            case 1: {
                int value = EventTimingView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(eventView, "this$0");
                AppUtils.showEventTypePicker(eventView.getContext_(), null, null, 6);
                return;
            }
            default: {
                int value = EventTimingView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(eventView, "this$0");
                eventView.showDateTimePicker();
                return;
            }
        }
    }
}
