/*
 * Row click handler that forwards a click on a tag row to the activity's ll_tag layout through
 * performClick. The row and that layout therefore run the same handler. Every row position behaves
 * the same.
 */
package me.selvinix.solitude.feature.plan;

import com.drake.brv.BindingAdapter.BindingViewHolder;

import android.widget.LinearLayout;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import me.selvinix.solitude.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlanTagClickListener extends Lambda implements Function2 {
    /**
     * The activity whose ll_tag view receives each forwarded click.
     */
    public final PlanEditActivity activity;

    public PlanTagClickListener(PlanEditActivity planEditActivity) {
        super(2);
        this.activity = planEditActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BindingViewHolder bindingHolder = (BindingViewHolder) obj;
        ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(bindingHolder, "$this$onClick");
        ((LinearLayout) this.activity.findCachedView(R.id.ll_tag)).performClick();
        return Unit.INSTANCE;
    }
}
