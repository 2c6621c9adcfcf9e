/*
 * Zero-argument action that invokes whatever function is in the shared ObjectRef at call time, not
 * at construction, so the target can be replaced later; a null element throws
 * NullPointerException.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class RunnableAction extends Lambda<Unit> implements Function0<Unit> {
    public final ObjectRef<Function0<Unit>> action;
    public RunnableAction(ObjectRef<Function0<Unit>> objectRef) {
        super(0);
        this.action = objectRef;
    }

    @Override // Function0
    public Unit invoke() {
        this.action.element.invoke();
        return Unit.INSTANCE;
    }
}
