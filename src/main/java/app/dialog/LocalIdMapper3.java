/*
 * Shared mapper from an EventType to its local id. A null type or a null local id fails the Kotlin
 * null checks and throws.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.EventType;
import kotlin.jvm.functions.Function1;

public final class LocalIdMapper3 extends Lambda implements Function1 {
    public static final LocalIdMapper3 INSTANCE = new LocalIdMapper3();

    public LocalIdMapper3() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((EventType) obj, "it");
        String localId = ((EventType) obj).getLocalId();
        Intrinsics.checkNotNullExpressionValue(localId, "it.localId");
        return localId;
    }
}
