/*
 * One-argument function object that removes one callback from the host dispatcher's handler queue
 * when invoked. The constructor takes a DispatchRunnable, but the field stores it as a plain
 * Runnable.
 */
package app.dispatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RemoveCallbacksAction extends Lambda implements Function1 {

    public final LooperDispatcher host;

    public final Runnable callback;

    // Drops the pending callback from the host's handler; the cause is ignored.
    @Override
    public Object invoke(Object cause) {
        this.host.handler.removeCallbacks(this.callback);
        return Unit.INSTANCE;
    }

    public RemoveCallbacksAction(LooperDispatcher host, DispatchRunnable callback) {
        // Passing 1 to the Lambda base records an arity of one, matching invoke's single
        // parameter.
        super(1);
        this.host = host;
        this.callback = callback;
    }
}
