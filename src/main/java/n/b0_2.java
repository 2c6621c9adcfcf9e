/*
 * Empty generic interface with no members.
 */
package n;

public interface b0_2<T> {
}
