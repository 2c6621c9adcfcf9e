/*
 * Empty final subclass of o9.b1_2 that adds the f9.f_2 interface.
 */
package n9;

import o9.b1_2;

public final class e_2 extends b1_2 implements f9.f_2 {
}
