package app.event;

import app.error.Pair2;
import functions.Function1;
import runtime.Intrinsics;
import runtime.LambdaBase;

/**
 * Returns the negation of the pair's Boolean second element, so pairs whose flag is true are
 * rejected; a null pair fails the parameter check.
 */
public final class NegatedFlagFilter extends LambdaBase implements Function1 {

    public static final NegatedFlagFilter INSTANCE = new NegatedFlagFilter();

    public NegatedFlagFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        Pair2 it = (Pair2) p1;
        Intrinsics.checkParam(it, "it");
        boolean flag = ((Boolean) it.second).booleanValue();
        return !flag;
    }
}
