/*
 * Deferred action that passes the current value of a shared LongRef to the callback. The value is
 * read when invoke runs, not at construction, so changes made to the ref in between are seen.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.LongRef;

public final class LongValueCallback extends Lambda implements Function0 {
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
