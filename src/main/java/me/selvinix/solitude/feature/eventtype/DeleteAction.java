/*
 * Deletes the category being edited in EventTypeEditActivity and then finishes the activity. It
 * does nothing with events that use that category.
 */
package me.selvinix.solitude.feature.eventtype;

import kotlin.jvm.internal.Lambda;

import me.selvinix.solitude.data.db.EventTypeDBHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeleteAction extends Lambda implements Function0 {
    public final EventTypeEditActivity activity;

    public DeleteAction(EventTypeEditActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        EventTypeDBHelper.INSTANCE.delete(activity.getEventType());
        activity.finish();
        return Unit.INSTANCE;
    }
}
