package app.dialog;

import runtime.LambdaBase;
import runtime.ObjectRef;
import app.error.Unit;
import functions.Function0;

/**
 * Runs whatever function the box holds at call time. A later replacement in the box is honoured,
 * and an empty box throws.
 */
public final class CallbackInvoker extends LambdaBase implements Function0 {
    public final ObjectRef<Function0<Unit>> callback;

    public CallbackInvoker(ObjectRef<Function0<Unit>> objectRef) {
        super(0);
        this.callback = objectRef;
    }

    @Override
    public final Object invoke() {
        this.callback.element.invoke();
        return Unit.INSTANCE;
    }
}
