/*
 * Predicate interface: matches says whether the given object passes the filter.
 */
package app.tab;

public interface ItemFilter {
    boolean matches(Object obj);
}
