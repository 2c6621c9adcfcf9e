/*
 * Keeps the UCropActivity it was built with, for the y8 callback.
 */
package x8;

import com.yalantis.ucrop.UCropActivity;

public final class g implements y8.a_2 {
    public final UCropActivity a;

    public g(UCropActivity activity) {
        this.a = activity;
    }
}
