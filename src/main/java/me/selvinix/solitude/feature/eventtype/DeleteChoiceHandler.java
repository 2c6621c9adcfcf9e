/*
 * Acts on the option picked when deleting a category. The integer choice decides whether the
 * category's events are moved, deleted or left alone before the category itself is deleted and the
 * screen is finished.
 */
package me.selvinix.solitude.feature.eventtype;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import app.manager.DataManager;

import me.selvinix.solitude.data.db.EventDBHelper;
import me.selvinix.solitude.data.db.EventTypeDBHelper;

import app.model.Event;

import common.AppUtils;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DeleteChoiceHandler extends Lambda implements Function1 {
    public final EventTypeEditActivity activity;
    public final List<Event> events;

    public DeleteChoiceHandler(List list, EventTypeEditActivity activity) {
        super(1);
        this.activity = activity;
        this.events = list;
    }

    @Override
    public final Object invoke(Object value) {
        // Choice 0 moves the events, 1 deletes them, and 2 deletes only the category. Any other
        // value does nothing and leaves the screen open.
        int choice = ((Number) value).intValue();
        switch (choice) {
            case 0:
                // move the events to another category before deleting this one
                AppUtils.showEventTypeDialog(activity, activity.getEventType(), false, null, null, new TagMover(events, activity), 60);
                // Nothing is deleted here. TagMover does the moving, the category deletion and the
                // finish once a target category is picked in the dialog.
                break;
            case 1:
                for (Event event : events) {
                    EventDBHelper.INSTANCE.delete(event, false);
                }

                // A reload is requested after the events are deleted one by one, and before the
                // category row itself is removed.
                DataManager.launchReload$default(DataManager.holder.getInstance(), collections.ArrayUtils.addFlags(new int[]{1}, 0), 0, 2);
                EventTypeDBHelper.INSTANCE.delete(activity.getEventType());
                activity.finish();
                break;
            case 2:
                EventTypeDBHelper.INSTANCE.delete(activity.getEventType());
                activity.finish();
        }
        return Unit.INSTANCE;
    }
}
