/*
 * Runs the callback held in the ObjectRef when invoke is called, not at construction, so
 * reassigning the ref's element changes what runs. The element must be set before invoke.
 */
package app.dialog;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RunStoredCallback extends Lambda implements Function0 {
    public final ObjectRef<Function0<Unit>> callbackRef;

    @Override
    public final Object invoke() {
        callbackRef.element.invoke();
        return Unit.INSTANCE;
    }

    public RunStoredCallback(ObjectRef<Function0<Unit>> callbackRef) {
        super(0);
        this.callbackRef = callbackRef;
    }
}
