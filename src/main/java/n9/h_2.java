/*
 * Empty final subclass of f9.b_2 with no members of its own.
 */
package n9;

public final class h_2 extends f9.b_2 {
}
