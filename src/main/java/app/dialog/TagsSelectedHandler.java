/*
 * Takes a chosen tag list, stores a mutable copy in the shared selectedTags holder, shows it in
 * the adapter, writes the tags onto the event as comma-joined text, then schedules a save of that
 * event.
 */
package app.dialog;

import java.util.ArrayList;
import java.util.List;

import eventtag.EventTagAdapter;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import app.model.Event;
import app.model.EventType;
import util.ColorUtils;

public final class TagsSelectedHandler extends Lambda implements Function1 {

    public final Ref.ObjectRef<List<EventType>> selectedTags;
    public final EventTagAdapter adapter;
    public final Event event;

    @Override
    public final Object invoke(Object tags) {
        List it = (List) tags;
        // toMutableList returns a new ArrayList, so the cast holds and the incoming list is left
        // unchanged.
        ArrayList selected = (ArrayList) CollectionsKt.toMutableList(it);

        this.selectedTags.element = selected;
        this.adapter.setList(selected);
        // LocalIdMapper turns each tag into its joined text; a limit of -1 means no truncation, so
        // the "..." marker never appears.
        String joined = CollectionsKt.joinToString(it, ",", "", "", -1, "...", LocalIdMapper.INSTANCE);
        Event event = this.event;
        event.setTags(joined);
        // SaveItemAction runs 200 ms later and receives this same event, which by then already
        // carries the joined tags.
        ColorUtils.postDelayed(200L, new SaveItemAction(event));
        return Unit.INSTANCE;
    }

    public TagsSelectedHandler(Ref.ObjectRef<List<EventType>> selectedTags, EventTagAdapter adapter, Event event) {
        super(1);
        this.selectedTags = selectedTags;
        this.adapter = adapter;
        this.event = event;
    }
}
