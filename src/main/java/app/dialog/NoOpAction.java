package app.dialog;

import app.error.Unit;
import functions.Function0;
import runtime.LambdaBase;

/**
 * Shared callback that does nothing, for places where an action is required.
 */
public final class NoOpAction extends LambdaBase implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
