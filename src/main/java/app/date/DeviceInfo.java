package app.date;

import android.os.Build;

import java.util.Locale;

/**
 * The ROM the app runs on, told by the device maker. The first entry of romTypes is the ROM whose
 * navigation bar can be hidden through the "navigationbar_hide_bar_enabled" global setting.
 */
public final class DeviceInfo {
    public static final String[] romTypes = {"huawei"};

    public final String romName;

    private DeviceInfo(String romName) {
        this.romName = romName;
    }

    public static DeviceInfo get() {
        // Locale.ROOT keeps the lower-casing the same in every device language, so matching
        // against romTypes does not depend on it. A null maker becomes "".
        return new DeviceInfo(Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT));
    }
}
