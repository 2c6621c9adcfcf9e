package app.device;

import android.os.Build;

/**
 * Which kind of float window the system allows: the overlay type from Android 8 on, the phone
 * type before it (the same choice TimingFloatWindow makes).
 */
public final class DeviceChecks {

    private DeviceChecks() {
    }

    /**
     * The two checks are exact opposites, so on any device exactly one of them is true.
     */
    public static boolean supportsFloatWindow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean supportsLegacyFloatWindow() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }
}
