package me.selvinix.solitude.feature.eventtype;

import aa.j_2;

import java.util.List;

import app.manager.DataManager;

import me.selvinix.solitude.data.db.EventDbHelper;
import me.selvinix.solitude.data.db.EventTypeDBHelper;

import app.model.Event;
import app.model.EventTypeItem;

import utils.AppUtils;

import z9.l_2;

/**
 * Same move-then-delete flow as TagMover, but for EventTypeEditActivity2.
 */
public final class ActivityTagMover extends j_2 implements l_2 {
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
            // Tags are recomputed after the type id changes, so they follow the new category.
            event.setTags(AppUtils.getTagsByTypeId(event.getTypeId()));
            EventDbHelper.INSTANCE.save(event, false);
        }

        // Each event is saved without its own refresh; this single reload follows the whole loop.
        DataManager.launchReload$default(DataManager.Companion.getInstance(), q9.e_2.d(new int[]{1}, 0), 0, 2);
        EventTypeDBHelper.INSTANCE.delete(activity.getEventType());
        activity.finish();
        return p9.i_2.a;
    }
}
