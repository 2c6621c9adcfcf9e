/*
 * Static helpers for futures. transform and addCallback both pass the input's a method an object
 * plus an executor: transform passes a ChainingFuture built around an ImmediateResultFunction, and
 * addCallback passes a CallbackRunnable that reads the finished value with getDone and routes it
 * to onSuccess or onFailure. addCallbackPropagatingCancel builds on addCallback to feed a
 * completer through CompleterCallback, and it can register a FutureCancelRunnable for the source.
 * getDone and CallbackRunnable rely on getUninterruptibly, which keeps waiting through interrupts.
 */
package app.util2;


import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;

/** Plain old static utility */
public final class FutureUtils {

    public static final l.a_2 IDENTITY_FUNCTION = new l.a_2<Object, Object>() {
        @Override
        public final Object apply(Object input) {
            return input;
        }
    };

    public static ChainingFuture transform(e6.a_2 input, final l.a_2 function, Executor executor) {
        ImmediateResultFunction immediateResultFunction = new ImmediateResultFunction(function);
        ChainingFuture output = new ChainingFuture<>(immediateResultFunction, input);
        input.a(output, executor);
        return output;
    }

    /**
     * Run callback when completed
     */
    public static <V> void addCallback(e6.a_2<V> future, ResultCallback<? super V> callback, Executor executor) {
        // getClass() throws NullPointerException on a null callback, so a missing callback fails
        // here rather than later on the executor.
        callback.getClass();
        future.a(new CallbackRunnable<>(future, callback), executor);
    }

    public static <V> V getUninterruptibly(Future<V> future)
            throws ExecutionException {
        boolean interrupted = false;
        try {
            // Each interrupt is only remembered and get() is retried; for example, two interrupts
            // followed by a value return the value with the flag set once.
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            // The interrupt flag is restored on every exit, including an ExecutionException, so
            // callers can still see the interruption.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static <V> e6.a_2<V> nonCancellationPropagating(e6.a_2<V> future) {
        future.getClass();
        // A finished future is returned unchanged. Otherwise a ViewEventDispatcher, whose
        // attachCompleter only forwards the value or exception, is handed to a0.c.a.
        if (future.isDone()) {
            return future;
        }

        return a0.c.a(new ViewEventDispatcher(0, future));
    }

    /**
     * Propagate the completion of a source asynchronous calculation to a {@link a0.c.a_2}.
     *
     * @param propagateCancellation When {@code true} a requested cancellation on the {@code
     *                              completer} will propagate a cancellation to the {@code source}.
     */
    public static void addCallbackPropagatingCancel(
            boolean propagateCancellation, e6.a_2 source, a0.c.a_2 completer, p.a_2 executor) {
        source.getClass();
        completer.getClass();
        executor.getClass();
        addCallback(source, new CompleterCallback(completer), executor);
        // When propagateCancellation is false, or when completer.c is null, no
        // FutureCancelRunnable is registered.
        if (propagateCancellation) {
            FutureCancelRunnable cancelSource = new FutureCancelRunnable(source);
            p.a_2 cancelExecutor = CameraXExecutors.directExecutor();
            a0.b_2 cancellationFuture = completer.c;
            if (cancellationFuture != null) {
                cancellationFuture.a(cancelSource, cancelExecutor);
            }
        }
    }

    public static ImmediateFuture.ImmediateValue toOptional(Object o) {
        // Null maps to the shared NULL_VALUE instead of a new wrapper.
        if (o == null) {
            return ImmediateFuture.ImmediateValue.NULL_VALUE;
        }
        return new ImmediateFuture.ImmediateValue<>(o);
    }

    public static <V> V getDone(Future<V> future) throws ExecutionException {
        boolean done = future.isDone();
        j2.c.y("Future was expected to be done, " + future, done);
        return getUninterruptibly(future);
    }

    /**
     * A runnable which listens for the future to complete and then invokes callback.
     */
    public static final class CallbackRunnable<V> implements Runnable {

        public final Future<V> future;
        public final ResultCallback<? super V> callback;

        public CallbackRunnable(Future<V> future, ResultCallback<? super V> callback) {
            this.future = future;
            this.callback = callback;
        }

        @Override
        public void run() {
            final ResultCallback<? super V> callback = this.callback;
            Object value;
            try{
                // getDone throws only ExecutionException as a checked exception. A cancelled
                // future's CancellationException is a RuntimeException, so it lands in the second
                // catch unchanged.
                value = getDone(future);
            } catch (ExecutionException e) {
                callback.onFailure(e.getCause());
                return;
            } catch (RuntimeException | Error e) {
                callback.onFailure(e);
                return;
            }
            // onSuccess runs outside the try, so an exception it throws propagates to the executor
            // rather than being reported through onFailure.
            callback.onSuccess((V) value);
        }

        @Override
        public String toString() {
            return CallbackRunnable.class.getSimpleName() + "," + callback;
        }
    }
}
