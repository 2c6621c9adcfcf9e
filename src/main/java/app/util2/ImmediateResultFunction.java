/*
 * Adapts a plain function to FutureFunction by wrapping each result with FutureUtils.toOptional,
 * so null becomes the shared NULL_VALUE.
 */
package app.util2;

public final class ImmediateResultFunction implements FutureFunction<Object, Object> {

    public final l.a_2 function;

    public ImmediateResultFunction(l.a_2 function) {
        this.function = function;
    }

    @Override
    public e6.a_2<Object> apply(Object input) {
        return FutureUtils.toOptional(function.apply(input));
    }
}
