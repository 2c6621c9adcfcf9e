/*
 * Holds one estimate time fixed at construction and writes it into each Event it is invoked on,
 * returning Unit. Each value needs its own instance.
 */
package me.selvinix.solitude.feature.timing;

import app.model.Event;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class SetEstimateTimeAction extends Lambda<Unit> implements Function1<Event, Unit> {
    public final long estimateTime;

    public SetEstimateTimeAction(long estimateTime) {
        super(1);
        this.estimateTime = estimateTime;
    }

    @Override
    public final Unit invoke(Event event) {
        event.setEstimateTime(estimateTime);
        return Unit.INSTANCE;
    }
}
