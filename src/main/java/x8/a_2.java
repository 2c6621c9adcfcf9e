/*
 * Holds a single Bundle, created empty with each instance.
 */
package x8;

import android.os.Bundle;

public final class a_2 {
    public final Bundle a = new Bundle();
}
