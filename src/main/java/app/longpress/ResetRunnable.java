/*
 * Runnable whose run method reads MainActivity.DEFAULT_INDEX into a local and does nothing else.
 */
package app.longpress;

import me.selvinix.solitude.MainActivity;

public final class ResetRunnable implements Runnable {
    @Override
    public final void run() {
        int i = MainActivity.DEFAULT_INDEX;
    }
}
