/*
 * Maps a tag to its local id for AddTagsAction's comma join; the non-null check throws if a tag
 * has no local id instead of letting it into the joined string.
 */
package event.edit;

import app.model.EventType;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TagIdJoinMapper extends Lambda<CharSequence> implements Function1<EventType, CharSequence> {
    public static final TagIdJoinMapper INSTANCE = new TagIdJoinMapper();

    public TagIdJoinMapper() {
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
