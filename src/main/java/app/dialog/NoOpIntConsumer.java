package app.dialog;

import aa.Lambda;
import app.error.Unit;
import z9.Function1;

/**
 * An integer callback that does nothing, for callers that need a listener but ignore the result.
 */
public final class NoOpIntConsumer extends Lambda implements Function1 {
    public static final NoOpIntConsumer INSTANCE = new NoOpIntConsumer();

    public NoOpIntConsumer() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        return Unit.INSTANCE;
    }
}
