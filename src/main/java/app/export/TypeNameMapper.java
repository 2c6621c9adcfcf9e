/*
 * Function object that maps an EventType to its name, shared through the single INSTANCE. The
 * Kotlin null-check intrinsics reject a null argument and a null name, so callers get a non-null
 * CharSequence or an exception.
 */
package app.export;

import app.model.EventType;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TypeNameMapper extends Lambda<CharSequence> implements Function1<EventType, CharSequence> {
    public static final TypeNameMapper INSTANCE = new TypeNameMapper();

    public TypeNameMapper() {
        super(1);
    }

    @Override
    public final CharSequence invoke(EventType eventType) {
        Intrinsics.checkNotNullParameter(eventType, "it");
        String name = eventType.getName();
        Intrinsics.checkNotNullExpressionValue(name, "it.name");
        return name;
    }
}
