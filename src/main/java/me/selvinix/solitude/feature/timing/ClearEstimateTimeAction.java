/*
 * A one-argument function object that sets an event's estimate time to 0 and returns Unit. Its
 * argument must be an Event, or the cast throws.
 */
package me.selvinix.solitude.feature.timing;

import app.model.Event;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ClearEstimateTimeAction extends Lambda implements Function1 {
    public static final ClearEstimateTimeAction INSTANCE = new ClearEstimateTimeAction();

    public ClearEstimateTimeAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        Event event = (Event) it;
        event.setEstimateTime(0L);
        return Unit.INSTANCE;
    }
}
