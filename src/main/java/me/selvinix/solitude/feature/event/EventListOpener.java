/*
 * A no-argument Kotlin callback that, when invoked, opens the event type picker on the activity of
 * the EventListView2 captured at construction, then returns Unit as Function0 requires.
 */
package me.selvinix.solitude.feature.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import common.AppUtils;

public final class EventListOpener extends Lambda implements Function0 {
    public final EventListView2 listView;

    @Override
    public final Object invoke() {
        AppUtils.showEventTypePicker(this.listView.activity, null, null, 6);
        return Unit.INSTANCE;
    }

    public EventListOpener(me.selvinix.solitude.feature.event.EventListView2 listView) {
        super(0);
        this.listView = listView;
    }
}
