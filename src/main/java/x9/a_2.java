/*
 * Picks one of two implementations by SDK level. The level is read once, by reflection, when the
 * nested holder class loads.
 */
package x9;

import ca.b_2;
import ca.c;

import java.lang.reflect.Field;

public class a_2 extends w9.a_2 {

    @Override
    public final c b() {
        Integer sdkInt = a_3.a;
        // SDK 33 gives ca.b_2, while 34 or above, or an unreadable value, gives da.a_2.
        return (sdkInt == null || sdkInt >= 34) ? new da.a_2() : new b_2();
    }

    public static final class a_3 {
        /**
         * Computed once during class initialisation and reused by every call to b.
         */
        public static final Integer a = CreateSdkVersion();

        // Reads Build.VERSION.SDK_INT reflectively; null when missing or not positive.
        private static Integer CreateSdkVersion() {
            Integer sdkInt;
            try {
                Class<?> versionClass = Class.forName("android.os.Build$VERSION");
                Field sdkIntField = versionClass.getField("SDK_INT");
                Object resolved = sdkIntField.get(null);
                sdkInt = (resolved instanceof Integer) ? ((Integer) resolved).intValue() : null;
            } catch (Throwable ignored) {
                sdkInt = null;
            }
            return (sdkInt == null || sdkInt <= 0) ? null : sdkInt;
        }
    }
}
