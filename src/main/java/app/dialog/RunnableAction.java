package app.dialog;

import functions.Function0;
import app.error.Unit;
import runtime.LambdaBase;
import runtime.ObjectRef;

/**
 * Adapter that runs whatever Function0 is in the holder at call time, not at construction time.
 */
public final class RunnableAction extends LambdaBase implements Function0<Unit> {
    public final ObjectRef<Function0<Unit>> action;
    public RunnableAction(ObjectRef<Function0<Unit>> objectRef) {
        super(0);
        this.action = objectRef;
    }

    @Override // functions.Function0
    public Unit invoke() {
        // If the holder is empty when this runs, it throws.
        this.action.element.invoke();
        return Unit.INSTANCE;
    }
}
