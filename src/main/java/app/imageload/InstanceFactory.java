/*
 * Creates a T by reflection through the given class's no-argument constructor, which must be
 * accessible and belong to a concrete class.
 */
package app.imageload;

public final class InstanceFactory<T> implements Factory<T> {
	public final Class<? extends T> type;

	public InstanceFactory(Class<? extends T> type) {
		this.type = type;
	}

	@Override
	public final T create() throws IllegalAccessException, InstantiationException {
		return this.type.newInstance();
	}
}
