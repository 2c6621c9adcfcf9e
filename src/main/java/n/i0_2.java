/*
 * Builder types that collect a set and lists, plus a nested k_2.a_2, for a configuration taken
 * from an l0_2. b() needs the configuration to supply an unpacker through k(). Without one it
 * fails with IllegalStateException naming the configuration; otherwise it creates a builder and
 * runs the unpacker.
 */
package n;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public final class i0_2 {
    public interface c {
        void a();
    }

    /**
     * Each instance owns its own empty set, lists and k_2.a_2, created at construction.
     */
    public static class a_2 {
        public final HashSet a = new HashSet();
        public final k_2.a_2 b = new k_2.a_2();
        public final ArrayList c = new ArrayList();
        public final ArrayList d = new ArrayList();
        public final ArrayList e = new ArrayList();
        public final ArrayList f = new ArrayList();
    }

    public static final class b_2 extends a_2 {

        public final void a() {
            ArrayList arrayList = new ArrayList(this.a);
            this.b.c();
            Collections.unmodifiableList(this.c);
            Collections.unmodifiableList(this.d);
            Collections.unmodifiableList(this.f);
            Collections.unmodifiableList(this.e);
        }

        public static b_2 b(@NonNull l0_2<?> config) {
            c unpacker = config.k();
            if (unpacker != null) {
                b_2 builder = new b_2();
                // The unpacker is called with no arguments, and the new builder is returned as
                // constructed.
                unpacker.a();
                return builder;
            }
            throw new IllegalStateException("Implementation is missing option unpacker for " + config.l(config.toString()));
        }
    }
}
