package crash;

import android.content.Context;
import android.util.Log;

/**
 * Process-wide handler for uncaught exceptions: logs the crash and hands it on to the handler
 * that was installed before (set by App), which ends the process.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static Context context;
    /**
     * Must be set before this handler is installed. If it holds a CrashHandler, the crash is only
     * logged and the process keeps running.
     */
    public static Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Logged first, so the trace reaches logcat even when the handler it is handed on to ends
        // the process.
        Log.e("CrashHandler", "uncaught exception in thread " + thread.getName(), throwable);
        if (defaultHandler instanceof CrashHandler) {
            // Only an App created again in the same process (tests) finds its own kind installed;
            // handing on to it would loop.
            return;
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            // With no previous handler the process ends here; System.exit only runs if killProcess
            // returns.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }
}
