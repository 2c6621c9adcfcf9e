package event.edit;

import app.model.EventType;
import functions.Function1;
import runtime.Intrinsics;
import runtime.LambdaBase;

/**
 * Maps a tag to its local id so the ids to remove can be joined into one string.
 */
public final class TagIdRemoveMapper extends LambdaBase implements Function1<EventType, CharSequence> {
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
