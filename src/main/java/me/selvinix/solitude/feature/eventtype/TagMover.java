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
 * Moves every event to the chosen category, re-derives their tags, then deletes the old category
 * and closes the screen.
 */
public final class TagMover extends j_2 implements l_2 {
    public final List<Event> events;
    public final EventTypeEditActivity activity;

    public TagMover(List<? extends Event> list, EventTypeEditActivity activity) {
        super(1);
        this.events = (List<Event>) list;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        EventTypeItem type = (EventTypeItem) value;
        for (Event event : events) {
            event.setTypeId(type.getLocalId());
            // Tags are taken from the new type id, so tags tied to the old category are dropped.
            event.setTags(AppUtils.getTagsByTypeId(event.getTypeId()));
            EventDbHelper.INSTANCE.save(event, false);
        }

        // The reload is started before the delete, the same order as when events are deleted.
        DataManager.launchReload$default(DataManager.Companion.getInstance(), q9.e_2.d(new int[]{1}, 0), 0, 2);
        EventTypeDBHelper.INSTANCE.delete(activity.getEventType());
        activity.finish();
        return p9.i_2.a;
    }
}
