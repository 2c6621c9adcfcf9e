package app.log;

import android.util.Log;

import kotlin.jvm.functions.Function0;

/**
 * Debug log helper. Messages go to logcat under the tag "LOGCAT" unless a tag is given.
 */
public final class Logger2 {
    public static final String TAG = "LOGCAT";

    /**
     * Log level read by callers before they log; 0 logs everything.
     */
    public static int level;

    public static final void log(Object message) {
        log(TAG, message);
    }

    public static final void log(String tag, Object message) {
        // String.valueOf turns a null message into "null" instead of throwing.
        Log.d(tag, String.valueOf(message));
    }

    /**
     * A Throwable is logged with its stack trace; anything else as its string form.
     */
    public static final void logError(Object error) {
        if (error instanceof Throwable) {
            // A null message is logged as "null", and the stack trace is still attached.
            Log.e(TAG, String.valueOf(((Throwable) error).getMessage()), (Throwable) error);
        } else {
            Log.e(TAG, String.valueOf(error));
        }
    }

    /**
     * The message is only built when it is logged.
     */
    public static final void logLazy(Function0<?> message) {
        log(message.invoke());
    }

    /**
     * Runs block and logs how long it took, e.g. "reloadEvent: 12ms". The block's result is
     * returned.
     */
    public static final <T> T logMethodFun(String name, Function0<T> block) {
        long start = System.currentTimeMillis();
        // If block throws, nothing is logged and the exception passes through.
        T result = block.invoke();
        log(name + ": " + (System.currentTimeMillis() - start) + "ms");
        return result;
    }
}
