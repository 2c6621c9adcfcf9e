/*
 * Maps a tag to its local id so RemoveTagsAction can build its comma list of ids to drop; a tag
 * whose local id is null throws here.
 */
package event.edit;

import app.model.EventType;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TagIdRemoveMapper extends Lambda<CharSequence> implements Function1<EventType, CharSequence> {
    public static final TagIdRemoveMapper INSTANCE = new TagIdRemoveMapper();

    public TagIdRemoveMapper() {
        super(1);
    }

    @Override
    public CharSequence invoke(EventType it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String localId = it.getLocalId();
        Intrinsics.checkNotNullExpressionValue(localId, "it.localId");
        return localId;
    }
}
