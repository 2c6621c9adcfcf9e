/*
 * One-argument callback that ignores the number it receives and opens the event type picker for
 * the held event in the adapter's activity.
 */
package app.event3;

import app.ui.BaseActivity;
import common.AppUtils;
import app.model.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EventUpdateLambda extends Lambda implements Function1 {
    public final EventAdapter adapter;
    public final Event event;

    public EventUpdateLambda(EventAdapter eventAdapter, Event event) {
        super(1);
        this.adapter = eventAdapter;
        this.event = event;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        BaseActivity baseActivity = this.adapter.context;
        AppUtils.showEventTypePicker(baseActivity, this.event, null, 4);
        return Unit.INSTANCE;
    }
}
