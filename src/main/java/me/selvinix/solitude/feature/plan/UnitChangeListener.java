/*
 * Callback that stores the chosen unit string on the plan being edited and calls refreshViews.
 * refreshViews copies the unit into all three unit labels of the form.
 */
package me.selvinix.solitude.feature.plan;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class UnitChangeListener extends Lambda implements Function1 {
    public final PlanEditActivity3 activity;

    public UnitChangeListener(PlanEditActivity3 planEditActivity3) {
        super(1);
        this.activity = planEditActivity3;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a String; the cast throws for any other type.
        this.activity.getPlan().setUnit((String) obj);
        this.activity.refreshViews();
        return Unit.INSTANCE;
    }
}
