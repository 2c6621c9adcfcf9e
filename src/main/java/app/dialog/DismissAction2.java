package app.dialog;

import functions.Function0;
import app.error.Unit;
import runtime.LambdaBase;
import runtime.ObjectRef;

/**
 * Runs whatever callback is in the holder at call time, not at construction, so later reassignment
 * is honoured.
 */
public final class DismissAction2 extends LambdaBase implements Function0 {
    public final ObjectRef<Function0<Unit>> callbackHolder;

    public DismissAction2(ObjectRef<Function0<Unit>> callbackHolder) {
        super(0);
        this.callbackHolder = callbackHolder;
    }

    @Override
    public final Object invoke() {
        // Throws if the holder element is still null when this runs.
        this.callbackHolder.element.invoke();
        return Unit.INSTANCE;
    }
}
