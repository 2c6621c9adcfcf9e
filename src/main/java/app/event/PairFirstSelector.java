/*
 * Stateless singleton Function1 that returns a Pair's first value cast to Comparable. A first
 * value that is not Comparable fails with ClassCastException.
 */
package app.event;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

public final class PairFirstSelector extends Lambda implements Function1 {

    public static final PairFirstSelector INSTANCE = new PairFirstSelector();

    public PairFirstSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Pair it = (Pair) obj;
        return (Comparable) it.getFirst();
    }
}
