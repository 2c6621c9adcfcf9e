package app.event;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Selects a pair's first value as the sort key; it must be Comparable.
 */
public final class PairFirstSelector extends Lambda implements Function1 {

    public static final PairFirstSelector INSTANCE = new PairFirstSelector();

    public PairFirstSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        p9.c it = (p9.c) obj;
        return (Comparable) it.a;
    }
}
