/*
 * Deletes the activity's current tag through the tag database helper, then finishes the activity
 * so the editor closes once the delete call has returned.
 */
package me.selvinix.solitude.feature.tag;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import me.selvinix.solitude.data.db.EventTagDBHelper;

public final class DeleteAction extends Lambda implements Function0 {
    public final EventTagEditActivity activity;

    public DeleteAction(EventTagEditActivity eventTagEditActivity) {
        super(0);
        this.activity = eventTagEditActivity;
    }

    @Override
    public final Object invoke() {
        EventTagDBHelper.INSTANCE.delete(this.activity.getEventTag());
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
