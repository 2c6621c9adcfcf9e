/*
 * Stream built from a block that takes a collector and a continuation; the block is kept in a.
 */
package la;

import app.error.i_2;

import z9.p_2;

public final class e_2<T> extends a_2<T> {
    public final p_2<c<? super T>, s9.d_2<? super i_2>, Object> a;

    public e_2(p_2 block) {
        this.a = block;
    }
}
