package app.dialog;

import aa.LambdaBase;
import aa.ObjectRef;
import app.error.Unit;
import z9.Function0;

/**
 * Reads the ref at call time, so the callback stored most recently runs. A null element makes this
 * throw.
 */
public final class RunStoredCallback extends LambdaBase implements Function0 {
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
