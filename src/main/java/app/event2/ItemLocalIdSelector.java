/*
 * Maps an EventTypeItem to its local id. joinLocalIds uses the shared INSTANCE to turn a whole
 * subtree into a comma-separated id string.
 */
package app.event2;

import app.model.EventTypeItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemLocalIdSelector extends Lambda implements Function1 {
    public static final ItemLocalIdSelector INSTANCE = new ItemLocalIdSelector();

    @Override
    public final Object invoke(Object obj) {
        EventTypeItem it = (EventTypeItem) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        String strLocalId = it.getLocalId();
        // A null local id fails here instead of showing up in the joined text.
        Intrinsics.checkNotNullExpressionValue(strLocalId, "it.localId");
        return strLocalId;
    }

    public ItemLocalIdSelector() {
        super(1);
    }
}
