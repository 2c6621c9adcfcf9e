/*
 * Forwards a call to whatever Function0 the shared holder contains at that moment.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class NestedInvokeAction extends Lambda<Unit> implements Function0<Unit> {

    public NestedInvokeAction(ObjectRef<Function0<Unit>> callbackHolder) {
        super(0);
        this.callbackHolder = callbackHolder;
    }

    public final ObjectRef<Function0<Unit>> callbackHolder;

    @Override
    public Unit invoke() {
        // element is read on every call, so the target can be swapped after construction; a null
        // element throws NullPointerException.
        callbackHolder.element.invoke();
        return Unit.INSTANCE;
    }
}
