/*
 * Collector whose emit throws a NullPointerException for any value.
 */
package la;

import app.error.i_2;

public final class f_2 implements c<Object> {
    @Override
    public final Object a(Object value, s9.d_2<? super i_2> continuation) {
        throw null;
    }
}
