/*
 * Binds a list row whose model is an integer count by writing that number plus the 天 suffix into
 * the row's tv text view. A model of 3 shows as "3天". It keeps no state, so the single INSTANCE
 * can be reused.
 */
package me.selvinix.solitude.feature.plan;

import com.drake.brv.BindingAdapter.BindingViewHolder;

import android.widget.TextView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import me.selvinix.solitude.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DaysBinder extends Lambda implements Function1 {
    public static final DaysBinder INSTANCE = new DaysBinder();

    public DaysBinder() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        BindingViewHolder bindingHolder = (BindingViewHolder) obj;
        // The Kotlin check throws at once if the holder is null, before any view is touched.
        Intrinsics.checkNotNullParameter(bindingHolder, "$this$onBind");
        ((TextView) bindingHolder.findView(R.id.tv)).setText(((Number) bindingHolder.getModel()).intValue() + "天");
        return Unit.INSTANCE;
    }
}
