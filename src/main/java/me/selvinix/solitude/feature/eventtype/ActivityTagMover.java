/*
 * Moves a list of events to a chosen category, then deletes the category being edited in
 * EventTypeEditActivity2 and closes that screen. invoke receives the chosen EventTypeItem. For
 * each event it sets the type id, replaces the tags and saves the event. It then requests a
 * DataManager reload before deleting the edited category and finishing the activity.
 */
package me.selvinix.solitude.feature.eventtype;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import app.manager.DataManager;

import me.selvinix.solitude.data.db.EventDBHelper;
import me.selvinix.solitude.data.db.EventTypeDBHelper;

import app.model.Event;
import app.model.EventTypeItem;

import common.AppUtils;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ActivityTagMover extends Lambda implements Function1 {
    public final List<Event> events;
    public final EventTypeEditActivity2 activity;

    public ActivityTagMover(List<? extends Event> list, EventTypeEditActivity2 activity) {
        super(1);
        this.events = (List<Event>) list;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        EventTypeItem type = (EventTypeItem) value;
        for (Event event : events) {
            event.setTypeId(type.getLocalId());
            // Tags are rebuilt from AppUtils.getDefaultTags for the new type id, so tags from the
            // old category are not kept.
            event.setTags(AppUtils.getDefaultTags(event.getTypeId()));
            EventDBHelper.INSTANCE.save(event, false);
        }

        DataManager.launchReload$default(DataManager.holder.getInstance(), collections.ArrayUtils.addFlags(new int[]{1}, 0), 0, 2);
        // The edited category is deleted only after every event has been saved under the new type
        // id.
        EventTypeDBHelper.INSTANCE.delete(activity.getEventType());
        activity.finish();
        return Unit.INSTANCE;
    }
}
