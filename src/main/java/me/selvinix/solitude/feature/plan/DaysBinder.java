package me.selvinix.solitude.feature.plan;

import adapter.ItemAdapter.BindingHolder;

import android.widget.TextView;

import app.error.Unit;

import functions.Function1;

import me.selvinix.solitude.R;

import runtime.Intrinsics;
import runtime.LambdaBase;

/**
 * Binds a day-count row; the model must be a Number or the cast throws.
 */
public final class DaysBinder extends LambdaBase implements Function1 {
    public static final DaysBinder INSTANCE = new DaysBinder();

    public DaysBinder() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        BindingHolder bindingHolder = (BindingHolder) obj;
        Intrinsics.checkNotNullParameter(bindingHolder, "$this$onBind");
        ((TextView) bindingHolder.findView(R.id.tv)).setText(((Number) bindingHolder.getModel()).intValue() + "天");
        return Unit.INSTANCE;
    }
}
