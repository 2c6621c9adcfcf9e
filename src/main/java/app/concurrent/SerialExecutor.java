/*
 * Runs submitted tasks one at a time, in the order they were queued, on a delegate executor.
 * execute adds each task to a queue guarded by the queue's own lock and, unless the worker is
 * pending or draining, hands the single SerialWorker to the delegate; the worker then runs queued
 * tasks until the queue is empty. The state field tracks the worker: 1 when the queue was found
 * empty, 2 while a hand-off is in flight, 3 when the worker was handed off but had not started by
 * the time execute returned, and 4 while draining. runCount counts drain passes so execute can
 * tell whether the worker started during the hand-off.
 */
package app.concurrent;

import app.log.Logger2;

import java.util.ArrayDeque;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SerialExecutor implements Executor {
    /**
     * Pending tasks, and also the lock that guards state, runCount and the queue itself.
     */
    public final ArrayDeque queue;
    public final Executor delegate;
    public final SerialWorker worker;
    public int state;
    /**
     * Increased once per drain pass; execute reads it before the hand-off and compares it
     * afterwards.
     */
    public long runCount;

    public SerialExecutor(Executor threadPool) {
        this.queue = new ArrayDeque();
        this.worker = new SerialWorker();
        this.state = 1;
        this.runCount = 0L;
        this.delegate = threadPool;
    }

    @Override
    public void execute(Runnable r) {
        Runnable submittedTask;
        long oldRunCount;
        Runnable runnable = r;
        Objects.requireNonNull(runnable);
        ArrayDeque lock = this.queue;
        int i = 0;
        synchronized (lock) {
            int current = this.state;
            // A worker that is pending (3) or draining (4) will reach this task anyway, so it is
            // only queued, unwrapped, with no new hand-off.
            if (current == 4 || current == 3) {
                this.queue.add(runnable);
                return;
            }
            oldRunCount = this.runCount;
            ArrayDeque pending = this.queue;
            // Wrapped so that this exact entry can be removed if the hand-off fails, even when the
            // same runnable is queued twice.
            RunnableWrapper wrapper = new RunnableWrapper(runnable);
            submittedTask = wrapper;
            pending.add(wrapper);
            // State 2 marks a hand-off in flight; an execute that sees 2 still submits the worker,
            // and a worker that starts while another one drains returns at once.
            this.state = 2;
        }
        try {
            // The delegate may run the worker inline; with DirectExecutor the whole queue is
            // drained before this call returns.
            this.delegate.execute(this.worker);
        } catch (RuntimeException e) {
            RuntimeException th = e;
            synchronized (this.queue) {
                int current = this.state;
                // Removal is tried only if no drain has begun (state 1 or 2), and it succeeds only
                // if the wrapper is still in the queue.
                if (current == 1 || current == 2) {
                    i = 1;
                }
                if (i != 0 && this.queue.removeLastOccurrence(submittedTask)) {
                    i = 1;
                } else {
                    i = 0;
                }
                // A rejection is swallowed only when the task stayed queued for a running worker.
                if (!(th instanceof RejectedExecutionException) || i != 0) {
                    throw th;
                }
                return;
            }
        } catch (Error e2) {
            // An Error is never a RejectedExecutionException, so this path always rethrows, after
            // trying to remove the task the same way.
            Throwable th = e2;
            synchronized (this.queue) {
                int current = this.state;
                if (current == 1 || current == 2) {
                    i = 1;
                }
                if (i != 0 && this.queue.removeLastOccurrence(submittedTask)) {
                    i = 1;
                } else {
                    i = 0;
                }
                if (!(th instanceof RejectedExecutionException) || i != 0) {
                    throw e2;
                }
                return;
            }
        }
        // If the state has left 2, the worker has already started or finished, so there is nothing
        // left to record.
        if (this.state != 2) {
            i = 1;
        }
        if (i == 0) {
            synchronized (this.queue) {
                // Moves to 3 only if no drain pass began since this call read runCount; otherwise
                // the worker owns the state and may already have set it back to 1.
                if (this.runCount == oldRunCount && this.state == 2) {
                    this.state = 3;
                }
            }
        }
    }

    public final class SerialWorker implements Runnable {
        @Override
        public void run() {
            try {
                drainQueue();
            } catch (Error th) {
                // An Error ends the drain early; resetting the state to 1 lets the next execute
                // hand the worker off again instead of only queuing.
                synchronized (SerialExecutor.this.queue) {
                    SerialExecutor.this.state = 1;
                    throw th;
                }
            }
        }

        public final void drainQueue() {
            boolean started = false;
            boolean interrupted = false;
            try {
                while (true) {
                    Runnable task;
                    synchronized (SerialExecutor.this.queue) {
                        if (!started) {
                            // Another worker is already draining, so this extra hand-off exits
                            // without touching the queue.
                            if (SerialExecutor.this.state == 4) {
                                return;
                            }
                            SerialExecutor.this.runCount = SerialExecutor.this.runCount + 1L;
                            SerialExecutor.this.state = 4;
                            started = true;
                        }
                        task = (Runnable) SerialExecutor.this.queue.poll();
                        if (task == null) {
                            // The queue is found empty under the lock, so any task added after
                            // this point sees state 1 and triggers a new hand-off.
                            SerialExecutor.this.state = 1;
                            return;
                        }
                    }
                    // Clears any interrupt before each task so it does not carry into the next
                    // task, and remembers it so it can be restored on exit.
                    interrupted |= Thread.interrupted();
                    try {
                        task.run();
                    } catch (RuntimeException e) {
                        task.toString();
                        Logger2.logError("SequentialExecutor");
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
