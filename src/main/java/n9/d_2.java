/*
 * Subclass of o9.r0_2, also typed as f9.a_2, that passes its two ints and string to the
 * superclass.
 */
package n9;

import o9.r0_2;

public final class d_2 extends r0_2 implements f9.a_2 {
    public d_2(int gravity, int width, String name) {
        super(gravity, width, name);
    }
}
