/*
 * Final subclass whose two constructors pass their arguments unchanged to o9.c.
 */
package n9;

public final class a_2 extends o9.c {
    public a_2(int gravity, int width) {
        super(gravity, width);
    }

    public a_2(int gravity, int width, o9.j_2 name) {
        super(gravity, width, name);
    }
}
