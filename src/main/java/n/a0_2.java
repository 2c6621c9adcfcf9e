/*
 * Subclass that only forwards an ArrayMap of options to its superclass constructor.
 */
package n;

import android.util.ArrayMap;

public final class a0_2 extends k0_2 {
    public a0_2(ArrayMap options) {
        super(options);
    }
}
