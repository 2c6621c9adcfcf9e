package app.priority;

import android.os.Process;

/** Runs the wrapped task at background thread priority. */
public final class PriorityRunnable implements Runnable {

    public final Runnable runnable;

    public PriorityRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override public final void run() {
        // Priority is set on the thread running this, so it stays background after run returns.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        runnable.run();
    }
}
