/*
 * Interface combining m.i_2 and q1_2.a_2 that narrows a() to return g and adds three non-null
 * accessors.
 */
package n;

import androidx.annotation.NonNull;

import app.callbacks.q1_2;

public interface h_2 extends m.i_2, q1_2.a_2 {

    @NonNull
    b0_2<Object> f();

    @NonNull
    g e();

    @NonNull
    d_2 g();

    @NonNull
    @Override
    g a();
}
