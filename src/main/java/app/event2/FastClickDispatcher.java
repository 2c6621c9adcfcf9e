package app.event2;

import app.feature.click.ClickAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Adapts the fast-click callback, which also passes a position, to the one-argument onClick.
 */
public final class FastClickDispatcher extends Lambda implements Function2 {
    public final Function1<ClickAdapter.ViewHolder, Unit> $onClick;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClickAdapter.ViewHolder viewHolder = (ClickAdapter.ViewHolder) obj;
        ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(viewHolder, "$this$onFastClick");
        Function1<ClickAdapter.ViewHolder, Unit> function1 = this.$onClick;
        if (function1 != null) {
            function1.invoke(viewHolder);
        }
        return Unit.INSTANCE;
    }

    public FastClickDispatcher(Function1<? super ClickAdapter.ViewHolder, Unit> $onClick) {
        super(2);
        this.$onClick = (Function1<ClickAdapter.ViewHolder, Unit>) $onClick;
    }
}
