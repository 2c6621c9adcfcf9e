/*
 * Interface with no methods that exposes one shared, empty anonymous instance as the constant a.
 */
package n;

public interface d_2 {
    d_2 a = new d_2() {
    };
}
