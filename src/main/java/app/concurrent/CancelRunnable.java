package app.concurrent;

/**
 * Cancels state.outer. Repeated or racing calls are harmless because only one sees a non-null
 * task.
 */
public final class CancelRunnable implements Runnable {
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
