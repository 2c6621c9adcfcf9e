/*
 * Runs whatever Function0 the shared ObjectRef holds at the moment it is invoked, so the target
 * can be assigned after construction; a null element throws.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class DismissAction2 extends Lambda implements Function0 {
    /**
     * Read on each invoke, not captured once at construction.
     */
    public final ObjectRef<Function0<Unit>> callbackHolder;

    public DismissAction2(ObjectRef<Function0<Unit>> callbackHolder) {
        super(0);
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final Object invoke() {
        this.callbackHolder.element.invoke();
        return Unit.INSTANCE;
    }
}
