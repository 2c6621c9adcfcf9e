/*
 * Empty final subclass of o9.l0_2 with no members of its own.
 */
package n9;

import o9.l0_2;

public final class k_2 extends l0_2 {
}
