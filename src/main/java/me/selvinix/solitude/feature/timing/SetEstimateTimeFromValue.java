/*
 * Untyped form of SetEstimateTimeAction: it stores an estimate time and, when invoked with an
 * Event passed as Object, sets that time on it.
 */
package me.selvinix.solitude.feature.timing;

import app.model.Event;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class SetEstimateTimeFromValue extends Lambda implements Function1 {
    public final long estimateTime;

    public SetEstimateTimeFromValue(long estimateTime) {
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
