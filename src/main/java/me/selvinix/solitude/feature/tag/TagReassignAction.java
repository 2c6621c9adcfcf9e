/*
 * Runs when the user picks a replacement tag while deleting one. In each listed event's tags
 * string, the deleted tag's local id is replaced with the chosen tag's id, and the event is saved.
 * DataManager then reloads with flag 1, and the tag is deleted and the editor closed.
 */
package me.selvinix.solitude.feature.tag;

import collections.ArrayUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.manager.DataManager;

import me.selvinix.solitude.data.db.EventDBHelper;
import me.selvinix.solitude.data.db.EventTagDBHelper;

import app.model.Event;
import app.model.EventType;

import kotlin.text.StringsKt;

public final class TagReassignAction extends Lambda implements Function1 {
    public final List<Event> tags;
    public final EventTagEditActivity activity;

    public TagReassignAction(List<? extends Event> list, EventTagEditActivity eventTagEditActivity) {
        super(1);
        this.tags = (List<Event>) list;
        this.activity = eventTagEditActivity;
    }

    @Override
    public final Object invoke(Object o) {
        EventType eventType2 = (EventType) o;
        Intrinsics.checkNotNullParameter(eventType2, "tag");
        for (Event event : this.tags) {
            String tags = event.getTags();
            Intrinsics.checkNotNullExpressionValue(tags, "it.tags");
            String localId = this.activity.getEventTag().getLocalId();
            Intrinsics.checkNotNullExpressionValue(localId, "eventTag.localId");
            String localId2 = eventType2.getLocalId();
            Intrinsics.checkNotNullExpressionValue(localId2, "tag.localId");
            // A case-sensitive text replacement over the whole string. Deleting "a1" in favour of
            // "b2" turns "a1,c3" into "b2,c3".
            event.setTags(StringsKt.replace(tags, localId, localId2, false));
            EventDBHelper.INSTANCE.save(event, false);
        }
        // The reload is requested only after every event has been saved, and the tag is deleted
        // after that request.
        DataManager.launchReload$default(DataManager.holder.getInstance(), ArrayUtils.addFlags(new int[]{1}, 0), 0, 2);
        EventTagDBHelper.INSTANCE.delete(this.activity.getEventTag());
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
