/*
 * Holds a single int constant, defaultValue, equal to 0.
 */
package app.log;

import java.text.DecimalFormat;

public final class NumberFormats {
    public static final int defaultValue = 0;

    static {
        new DecimalFormat("#.##");
        new DecimalFormat("#.####");
    }
}
