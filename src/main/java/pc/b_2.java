/*
 * Interface whose only member is the constant a, created once when the interface is initialised.
 */
package pc;

import app.callbacks.l0_2;

public interface b_2 {
    static final l0_2 a = new l0_2();
}
