/*
 * Wraps an optional callback so callers can invoke it without a null check. A null callback does
 * nothing, and every call returns Unit.
 */
package app.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OptionalAction extends Lambda<Unit> implements Function0<Unit> {
    public final Function0<Unit> callback;

    public OptionalAction(Function0<Unit> function0) {
        super(0);
        this.callback = function0;
    }

    @Override
    public Unit invoke() {
        Function0<Unit> function0 = this.callback;
        // A null callback is allowed and simply skipped.
        if (function0 != null) {
            function0.invoke();
        }
        return Unit.INSTANCE;
    }
}
