/*
 * Callback that takes a picked start time as a Number, in the same form DateUtils.now() returns.
 * It converts the time to a day stamp, stores it as cycleRule's start date, and redraws the form.
 */
package me.selvinix.solitude.feature.plan;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.util.DateUtils;

public final class StartDateListener extends Lambda implements Function1 {
    public final PlanEditActivity3 activity;

    public StartDateListener(PlanEditActivity3 planEditActivity3) {
        super(1);
        this.activity = planEditActivity3;
    }

    @Override
    public final Object invoke(Object obj) {
        // Converting to a day stamp keeps the start in the same unit that refreshViews subtracts
        // for the day count.
        this.activity.cycleRule.setStartDate(DateUtils.toDayStamp(((Number) obj).longValue()));
        this.activity.refreshViews();
        return Unit.INSTANCE;
    }
}
