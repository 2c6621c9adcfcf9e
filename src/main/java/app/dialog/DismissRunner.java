/*
 * Runs whatever Function0 is in the shared reference at the moment it is invoked. The callback can
 * therefore be stored or replaced after construction, but it must be set by then.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class DismissRunner extends Lambda implements Function0 {
    public final Ref.ObjectRef<Function0<Unit>> callbackRef;

    @Override
    public final Object invoke() {
        callbackRef.element.invoke();
        return Unit.INSTANCE;
    }

    public DismissRunner(Ref.ObjectRef<Function0<Unit>> callbackRef) {
        super(0);
        this.callbackRef = callbackRef;
    }
}
