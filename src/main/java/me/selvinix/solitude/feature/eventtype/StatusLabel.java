/*
 * Returns one of two fixed strings chosen by the edited category's status: status 0 gives the
 * first, any other status the second. It reads the entity through getEventType, so it throws
 * before handleIntent has run.
 */
package me.selvinix.solitude.feature.eventtype;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class StatusLabel extends Lambda implements Function0 {
    public final EventTypeEditActivity activity;

    public StatusLabel(EventTypeEditActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return activity.getEventType().getStatus() == 0 ? "\u5df2\u53d6\u6d88\u5f52\u6863" : "\u5df2\u5f52\u6863";
    }
}
