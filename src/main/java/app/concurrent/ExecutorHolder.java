/*
 * Holds a shared scheduled executor in a volatile static field, null until assigned.
 */
package app.concurrent;

public final class ExecutorHolder {
    public static volatile java.util.concurrent.ScheduledExecutorService sharedInstance;
}
