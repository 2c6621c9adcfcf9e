/*
 * Handles the index chosen in a tag-delete confirmation. Choice 0 opens a tag picker so this tag's
 * events can move to another tag, choice 1 deletes the tag outright, and any other index does
 * nothing.
 */
package me.selvinix.solitude.feature.tag;

import kotlin.Unit;


import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.jvm.internal.Lambda;

import me.selvinix.solitude.data.db.EventTagDBHelper;

import app.model.Event;
import common.AppUtils;

public final class ConfirmChoiceCallback extends Lambda implements Function1 {
    public final EventTagEditActivity activity;
    public final List<Event> tags;

    public ConfirmChoiceCallback(List list, EventTagEditActivity eventTagEditActivity) {
        super(1);
        this.activity = eventTagEditActivity;
        this.tags = list;
    }

    @Override
    public final Object invoke(Object o) {
        int intValue = ((Number) o).intValue();
        EventTagEditActivity activity = this.activity;
        if (intValue != 0) {
            // Index 1 deletes the tag and closes the editor without touching the events that still
            // list it.
            if (intValue == 1) {
                EventTagDBHelper.INSTANCE.delete(activity.getEventTag());
                activity.finish();
            }
        } else {
            // Let the user pick a tag that takes over this tag's events
            AppUtils.showTagPicker(activity, activity.getEventTag(), new TagReassignAction(this.tags, activity));
        }
        return Unit.INSTANCE;
    }
}
