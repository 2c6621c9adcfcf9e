/*
 * Abstract subclass of f9.e_2 that passes its string to the superclass constructor.
 */
package n9;

public abstract class n_2 extends f9.e_2 {
    public n_2(String text) {
        super(text);
    }
}
