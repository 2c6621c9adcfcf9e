/*
 * Behaves like DismissAction2: each invoke calls the Function0 currently in the shared holder, so
 * a later assignment takes effect, and a null element throws.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class DismissActionRelay extends Lambda implements Function0 {
    /**
     * Read anew on every call.
     */
    public final ObjectRef<Function0<Unit>> callbackHolder;

    public DismissActionRelay(ObjectRef<Function0<Unit>> callbackHolder) {
        super(0);
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final Object invoke() {
        this.callbackHolder.element.invoke();
        return Unit.INSTANCE;
    }
}
