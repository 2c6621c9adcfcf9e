/*
 * Replays a tap on a child view as a click on the stored panel, so the panel's own listener does
 * the work. EventAdapter uses modes 1 and 2 with cl_content on the type and tag views.
 */
package app.event3;

import android.view.View;

import java.util.List;

import app.model.Event;
import kotlin.jvm.internal.Intrinsics;
import me.selvinix.solitude.feature.event.EventListView2;
import me.selvinix.solitude.feature.event.EventTimingView;

/**
 * Forwards a child click to the panel; modes 3 and 4 also read EventListView2.copyEvents without
 * using it.
 */
public final class EventViewClickListener implements View.OnClickListener {
    /**
     * Only changes which null check or static read runs first; every value ends in the same
     * performClick.
     */
    public final int mode;
    public final View panel;
    public EventViewClickListener(View view, int i) {
        mode = i;
        panel = view;
    }

    @Override
    public final void onClick(View view) {
        int i = mode;
        View panel = this.panel;
        switch (i) {
            case 0:
                // Modes 0 to 2 throw with the name "$panel" if the panel is null, before any click
                // is replayed.
                Intrinsics.checkNotNullParameter(panel, "$panel");
                panel.performClick();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(panel, "$panel");
                panel.performClick();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(panel, "$panel");
                panel.performClick();
                return;
            case 3:
                // Modes 3, 4 and the default skip the null check, so a null panel fails at
                // performClick.
                List<? extends Event> list = EventListView2.copyEvents;
                panel.performClick();
                return;
            case 4:
                List<? extends Event> list2 = EventListView2.copyEvents;
                panel.performClick();
                return;
            default:
                // Reads EventTimingView's static value; the value itself is unused
                int timingDefault = EventTimingView.DEFAULT_VALUE;
                panel.performClick();
                return;
        }
    }
}
