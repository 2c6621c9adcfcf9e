/*
 * Compares two values key by key, using the selectors in order and returning the first non-zero
 * result. With no selectors, or with all keys equal, it returns 0.
 */
package app.sorting;

import java.util.Comparator;


import kotlin.jvm.functions.Function1;
import kotlin.comparisons.ComparisonsKt;

public final class MultiKeyComparator<T> implements Comparator {

	public final Function1<T, Comparable<?>>[] keySelectors;

	public MultiKeyComparator(Function1<? super T, ? extends Comparable<?>>[] selectors) {
		this.keySelectors = (Function1<T, Comparable<?>>[]) (Function1[]) selectors;
	}

	@Override
	public final int compare(Object obj, Object obj2) {
		Object a = obj;
		Object b = obj2;
		Function1<T, Comparable<?>>[] selectorArr = this.keySelectors;
		int length = selectorArr.length;
		int i = 0;
		while (i < length) {
			Function1 selector = selectorArr[i];
			Comparable comparable = (Comparable) selector.invoke(a);
			// compareValues puts null keys first. With status-then-title selectors, (0, "b")
			// against (0, "a") ties on status, then comes out positive on title.
			int compareValues = ComparisonsKt.compareValues(comparable, (Comparable) selector.invoke(b));
			if (compareValues != 0) {
				return compareValues;
			}
			i++;
		}
		return 0;
	}
}
