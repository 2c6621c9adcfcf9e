/*
 * A one-argument Kotlin callback that receives the chosen replacement tag. For each event it swaps
 * the edited tag's id in the event's tag string and saves the event. After the loop it requests a
 * data reload, deletes the old tag and finishes the activity.
 */
package me.selvinix.solitude.feature.tag;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.manager.DataManager;

import me.selvinix.solitude.data.db.EventDBHelper;
import me.selvinix.solitude.data.db.EventTagDBHelper;

import app.model.Event;
import app.model.EventType;
import kotlin.text.StringsKt;

/* Moves the given events from the edited tag to the chosen one, then deletes the edited tag. */
public final class TagReplaceAction extends Lambda implements Function1 {
    public final EventTagEditActivity2 $activity;
    public final List<Event> $events;

    public TagReplaceAction(List<? extends Event> list, EventTagEditActivity2 eventTagEditActivity2) {
        // Arity 1 matches Function1, which passes a single argument to invoke.
        super(1);
        this.$events = (List<Event>) list;
        this.$activity = eventTagEditActivity2;
    }

    @Override
    public final Object invoke(Object o) {
        EventType tag = (EventType) o;
        Iterator<Event> it = this.$events.iterator();
        while (it.hasNext()) {
            Event event = it.next();
            String tags = event.getTags();
            // Reads the old id on each pass, so the edited tag must remain set on the activity for
            // the whole loop.
            String localId = this.$activity.getEventTag().getLocalId();
            String localId2 = tag.getLocalId();
            // Plain case-sensitive substring replacement of every occurrence, since ignoreCase is
            // false; tags "a,b" with old id "a" and new id "c" become "c,b".
            event.setTags(StringsKt.replace(tags, localId, localId2, false));
            EventDBHelper.INSTANCE.save(event, false);
        }
        DataManager.launchReload$default(DataManager.holder.getInstance(), collections.ArrayUtils.addFlags(new int[]{1}, 0), 0, 2);
        // The old tag is deleted only after every event has been rewritten and saved.
        EventTagDBHelper.INSTANCE.delete(this.$activity.getEventTag());
        this.$activity.finish();
        // Kotlin's Function1 needs a return value, so Unit stands for no result.
        return Unit.INSTANCE;
    }
}
