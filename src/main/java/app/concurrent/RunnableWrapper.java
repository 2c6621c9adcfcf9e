/*
 * Forwards run to a wrapped runnable, and each wrapper is a distinct object even when it wraps the
 * same runnable.
 */
package app.concurrent;

public  final class RunnableWrapper implements Runnable {
    public  final Runnable  runnable;

    public RunnableWrapper(Runnable runnable) {
        super();
        this.runnable = runnable;
    }

    @Override
    public final  void run() {
        runnable.run();
    }

}
