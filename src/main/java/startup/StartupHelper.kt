package startup

import app.manager.TimingManager

/**
 * Start-up work of the main screen once a user is logged in.
 */
object StartupHelper {
    /**
     * Makes sure the one-second timing loop runs; it does nothing when the loop is already
     * running.
     */
    @JvmStatic
    fun init() {
        // @JvmStatic lets Java callers write StartupHelper.init() without INSTANCE.
        TimingManager.getInstance().runTiming()
    }
}
