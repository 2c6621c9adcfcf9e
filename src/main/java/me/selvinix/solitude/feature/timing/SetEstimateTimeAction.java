package me.selvinix.solitude.feature.timing;

import app.model.Event;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Stores the captured estimate on the Event it is given. Any other argument type fails the cast.
 */
public final class SetEstimateTimeAction extends Lambda implements Function1 {
    public final long estimateTime;

    public SetEstimateTimeAction(long estimateTime) {
        super(1);
        this.estimateTime = estimateTime;
    }

    @Override
    public final Object invoke(Object it) {
        Event event = (Event) it;
        event.setEstimateTime(estimateTime);
        return Unit.INSTANCE;
    }
}
