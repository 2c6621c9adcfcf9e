/*
 * Converts the numeric estimate passed to this one-argument callback to a long and sends it to the
 * activity's shared TimingManager as a SetEstimateTimeFromValue event.
 */
package me.selvinix.solitude.feature.timing;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ElapsedTimeListener extends Lambda implements Function1 {
    public final TimingFlipActivity activity;

    public ElapsedTimeListener(TimingFlipActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        // Casting to Number accepts an Integer or a Long from the caller.
        long estimateTime = ((Number) o).longValue();
        activity.timer.updateTimingEvent(new SetEstimateTimeFromValue(estimateTime));
        return Unit.INSTANCE;
    }
}
