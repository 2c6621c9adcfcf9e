package app.concurrent;

/**
 * Cancels state.outer. Repeated or racing calls are harmless because only one sees a non-null
 * task.
 */
public final class CancelRunnable implements Runnable {
    /** The scheduled task (outer) to cancel and the handler it was posted to. */
    public static final class CancelState {
        public final ScheduledTask outer;
        public final android.os.Handler handler;

        public CancelState(ScheduledTask outer, android.os.Handler handler) {
            this.outer = outer;
            this.handler = handler;
        }
    }

    /** A task posted to a handler; pendingTask holds its body until it runs or is cancelled. */
    public static abstract class ScheduledTask implements Runnable {
        public final java.util.concurrent.atomic.AtomicReference<Object> pendingTask =
                new java.util.concurrent.atomic.AtomicReference<>();
    }

    public final CancelState state;

    public CancelRunnable(CancelState state) {
        this.state = state;
    }

    @Override
    public void run() {
        CancelState current = this.state;
        // Drop the pending task and unschedule it only if it has not already run.
        if (current.outer.pendingTask.getAndSet(null) != null) {
            current.handler.removeCallbacks(current.outer);
        }
    }
}
