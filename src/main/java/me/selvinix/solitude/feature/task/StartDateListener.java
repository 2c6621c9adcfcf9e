/*
 * Callback that turns a picked millisecond value into a day stamp with DateUtils.toDayStamp,
 * stores it as the cycle's start date and redraws; refreshUi formats any nonzero start date
 * instead of showing its placeholder.
 */
package me.selvinix.solitude.feature.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.util.DateUtils;

public final class StartDateListener extends Lambda implements Function1 {
    public final TaskEditActivity2 activity;

    @Override
    public final Object invoke(Object param1) {
        long millis = ((Number) param1).longValue();
        activity.cycle.setStartDate(DateUtils.toDayStamp(millis));
        activity.refreshUi();
        return Unit.INSTANCE;
    }

    public StartDateListener(TaskEditActivity2 activity) {
        super(1);
        this.activity = activity;
    }
}
