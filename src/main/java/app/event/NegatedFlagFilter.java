/*
 * Predicate over pairs whose second value is a Boolean, returning the opposite of that flag; for
 * example, a pair holding true yields false.
 */
package app.event;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NegatedFlagFilter extends Lambda implements Function1 {

    public static final NegatedFlagFilter INSTANCE = new NegatedFlagFilter();

    public NegatedFlagFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        Pair it = (Pair) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        // A second value that is not a Boolean throws a ClassCastException here.
        boolean flag = ((Boolean) it.getSecond()).booleanValue();
        return !flag;
    }
}
