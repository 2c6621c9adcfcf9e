/*
 * Cancels a callback that is pending on a TimingManager. If the shared ref holds one, it is
 * removed as a listener and the ref is cleared; otherwise nothing happens.
 */
package app.dialog;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.manager.TimingManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearPendingAction extends Lambda implements Function0 {
    public final ObjectRef<Function0<Unit>> pendingRef;
    public final TimingManager scheduler;

    public ClearPendingAction(ObjectRef<Function0<Unit>> pendingRef, TimingManager scheduler) {
        super(0);
        this.pendingRef = pendingRef;
        this.scheduler = scheduler;
    }

    @Override
    public final Object invoke() {
        ObjectRef<Function0<Unit>> objectRef = this.pendingRef;
        Function0<Unit> function0 = objectRef.element;
        if (function0 != null) {
            this.scheduler.removeListener(function0);
            // Once the ref is cleared, another invoke does nothing until something fills the ref
            // again.
            objectRef.element = null;
        }
        return Unit.INSTANCE;
    }
}
