package me.selvinix.solitude.feature.plan;

import adapter.ItemAdapter.BindingHolder;

import android.widget.LinearLayout;

import app.error.Unit;

import functions.Function2;

import me.selvinix.solitude.R;

import runtime.Intrinsics;
import runtime.LambdaBase;

/**
 * Row click handler that forwards the tap to the type section, so the row behaves the same as
 * tapping that section.
 */
public final class PlanTypeClickListener extends LambdaBase implements Function2 {
    public final PlanEditActivity activity;

    public PlanTypeClickListener(PlanEditActivity planEditActivity) {
        super(2);
        this.activity = planEditActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BindingHolder bindingHolder = (BindingHolder) obj;
        ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(bindingHolder, "$this$onClick");
        ((LinearLayout) this.activity.findCachedView(R.id.ll_type)).performClick();
        return Unit.INSTANCE;
    }
}
