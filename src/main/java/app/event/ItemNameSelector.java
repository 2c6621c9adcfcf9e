package app.event;

import app.model.EventType;

/**
 * Maps an EventType to its name, so a list of types can be shown or matched by name.
 */
public final class ItemNameSelector extends aa.Lambda implements z9.Function1 {
    public static final ItemNameSelector INSTANCE = new ItemNameSelector();

    @Override
    public final Object invoke(Object obj) {
        EventType eventType = (EventType) obj;
        // Throws when the argument is null, so callers must pass a real EventType.
        aa.Intrinsics.f(eventType, "it");
        String name = eventType.getName();
        aa.Intrinsics.e(name, "it.name");
        return name;
    }

    /**
     * Arity 1 matches the single-argument invoke.
     */
    public ItemNameSelector() {
        super(1);
    }
}
