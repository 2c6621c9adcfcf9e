/*
 * Takes the event types the user picked, shows the switch-type row only when there is at least
 * one, and records the picks in the activity's widgetConfig as a comma-joined id string before
 * redrawing.
 */
package me.selvinix.solitude.feature.tools.widget.timinglist;

import android.widget.LinearLayout;


import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.Unit;

import me.selvinix.solitude.R;

import kotlin.jvm.internal.Lambda;

import ui.ViewUtils;
import kotlin.collections.CollectionsKt;

public final class EventSelectionListener extends Lambda implements Function1 {
    public final TimingListConfigActivity activity;

    public EventSelectionListener(TimingListConfigActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        final List events = (List) value;
        TimingListConfigActivity activity = this.activity;
        LinearLayout llSwitchType = (LinearLayout) activity.findCachedViewById(R.id.ll_switch_type);
        ViewUtils.setVisible(llSwitchType, !events.isEmpty());
        activity.selectedEventTypes = events;
        // LocalIdExtractor turns each item into its local id, and a limit of -1 means no
        // truncation, so items with ids a and b give "a,b".
        activity.widgetConfig.eventTypeIds = CollectionsKt.joinToString(events, ",", "", "", -1, "...", LocalIdExtractor.INSTANCE);
        // refreshUi rebuilds selectedEventTypes from eventTypeIds and drops ids that are unknown
        // or not at status 0, so the list stored above is replaced.
        activity.refreshUi();
        return Unit.INSTANCE;
    }
}
