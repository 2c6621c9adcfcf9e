/*
 * Typed twin of ClearEstimateTimeAction: it takes an Event directly, sets its estimate time to 0
 * and returns Unit. One INSTANCE serves all callers.
 */
package me.selvinix.solitude.feature.timing;

import app.model.Event;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ResetEstimateTimeAction extends Lambda<Unit> implements Function1<Event, Unit> {
    public static final ResetEstimateTimeAction INSTANCE = new ResetEstimateTimeAction();

    public ResetEstimateTimeAction() {
        super(1);
    }

    @Override
    public final Unit invoke(Event event) {
        event.setEstimateTime(0L);
        return Unit.INSTANCE;
    }
}
