/*
 * Turns a two-argument function into a Comparator by casting its result to Number and taking
 * intValue; the constructor accepts only ReversedTitleCollatorFunction.
 */
package app.sort;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class ReversedTitleComparator implements Comparator {
    public final Function2 compareFunction;

    public ReversedTitleComparator(ReversedTitleCollatorFunction compareFunction) {
        this.compareFunction = compareFunction;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        return ((Number) compareFunction.invoke(o1, o2)).intValue();
    }
}
