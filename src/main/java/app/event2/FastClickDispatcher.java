/*
 * Adapter click handler that passes the clicked view holder to an optional callback; with a null
 * callback a click does nothing.
 */
package app.event2;

import com.drake.brv.BindingAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FastClickDispatcher extends Lambda implements Function2 {
    public final Function1<BindingAdapter.BindingViewHolder, Unit> $onClick;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BindingAdapter.BindingViewHolder viewHolder = (BindingAdapter.BindingViewHolder) obj;
        ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(viewHolder, "$this$onFastClick");
        Function1<BindingAdapter.BindingViewHolder, Unit> function1 = this.$onClick;
        if (function1 != null) {
            function1.invoke(viewHolder);
        }
        // Unit is returned whether or not a callback ran.
        return Unit.INSTANCE;
    }

    public FastClickDispatcher(Function1<? super BindingAdapter.BindingViewHolder, Unit> $onClick) {
        super(2);
        this.$onClick = (Function1<BindingAdapter.BindingViewHolder, Unit>) $onClick;
    }
}
