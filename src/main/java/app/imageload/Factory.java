/*
 * Creates a T; creation may fail with reflection exceptions.
 */
package app.imageload;

public interface Factory<T> {
	T create() throws IllegalAccessException, InstantiationException;
}
