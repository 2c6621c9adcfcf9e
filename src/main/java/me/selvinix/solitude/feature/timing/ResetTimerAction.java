/*
 * Zero-argument callback that clears the current timing's estimate by sending
 * ClearEstimateTimeAction.INSTANCE to the activity's shared TimingManager.
 */
package me.selvinix.solitude.feature.timing;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ResetTimerAction extends Lambda implements Function0 {
    public final TimingFlipActivity activity;

    public ResetTimerAction(TimingFlipActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.timer.updateTimingEvent(ClearEstimateTimeAction.INSTANCE);
        return Unit.INSTANCE;
    }
}
