/*
 * Interface extending m.k_2 with accessors for an Integer, a String and a non-null g0_2.
 */
package n;

import androidx.annotation.NonNull;

public interface g extends m.k_2 {
    Integer b();

    String c();

    @NonNull
    g0_2 f();
}
