/*
 * A runnable that calls cancel(true) on the held future each time it runs.
 */
package app.util2;

public final class FutureCancelRunnable implements Runnable {

    public final e6.a_2 future;

    public FutureCancelRunnable(e6.a_2 future) {
        this.future = future;
    }

    @Override
    public void run() {
        future.cancel(true);
    }
}
