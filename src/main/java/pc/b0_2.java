/*
 * Abstract base in which a() returns -1 unless overridden. Subclasses must supply b() and c().
 */
package pc;

import javax.annotation.Nullable;

public abstract class b0_2 {
    public long a() {
        return -1L;
    }

    @Nullable
    public abstract s_2 b();

    public abstract void c(zc.g bufferedSink);
}
