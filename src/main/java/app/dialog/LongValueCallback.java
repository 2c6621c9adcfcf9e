package app.dialog;

import app.error.Unit;
import app.function.Function0;
import app.function.Function1;
import app.runtime.LambdaBase;
import app.runtime.LongRef;

/**
 * Passes the holder's value to the callback. The value is read at call time, not when the object
 * is built.
 */
public final class LongValueCallback extends LambdaBase implements Function0 {
    public final Function1<Long, Unit> callback;
    public final LongRef holder;

    public LongValueCallback(Function1<? super Long, Unit> function1, LongRef holder) {
        super(0);
        this.callback = (Function1<Long, Unit>) function1;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        Long l = this.holder.element;
        this.callback.invoke(l);
        return Unit.INSTANCE;
    }
}
