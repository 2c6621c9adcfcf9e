/*
 * Zero-argument function object that runs the Function0 stored in a shared ObjectRef and then
 * returns Unit.
 */
package app.dialog;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackInvoker extends Lambda implements Function0 {
    public final ObjectRef<Function0<Unit>> callback;

    public CallbackInvoker(ObjectRef<Function0<Unit>> objectRef) {
        super(0);
        this.callback = objectRef;
    }

    @Override
    public final Object invoke() {
        // The ref's element is read when this runs, so a callback stored in the ref after
        // construction is the one that runs.
        this.callback.element.invoke();
        return Unit.INSTANCE;
    }
}
