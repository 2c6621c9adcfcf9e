package me.selvinix.solitude.feature.eventtype;

import aa.j_2;

import me.selvinix.solitude.data.db.EventTypeDBHelper;

/**
 * Deletes the current category without touching its events, then closes the screen.
 */
public final class DeleteAction extends j_2 implements z9.a_2 {
    public final EventTypeEditActivity activity;

    public DeleteAction(EventTypeEditActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        EventTypeDBHelper.INSTANCE.delete(activity.getEventType());
        activity.finish();
        return p9.i_2.a;
    }
}
