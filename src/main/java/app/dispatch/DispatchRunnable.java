/*
 * Runnable that holds a task and a dispatcher, both set in the constructor, and resumes that task
 * with the dispatcher and Unit each time it runs.
 */
package app.dispatch;

import async.Resumable;
import async.ResumableTask;

import kotlin.Unit;

public final class DispatchRunnable implements Runnable {

    public final Resumable target;

    public final LooperDispatcher argument;

    // Resumes the waiting task on the given dispatcher.
    @Override
    public void run() {
        this.target.resume(this.argument, Unit.INSTANCE);
    }

    public DispatchRunnable(ResumableTask task, LooperDispatcher dispatcher) {
        this.target = task;
        this.argument = dispatcher;
    }
}
