/*
 * A two-argument callback that casts both arguments to Event but doesn't use them. It makes the
 * activity refresh its time display, then apply its display settings, in that order. A null
 * argument passes the casts; a non-Event one throws.
 */
package me.selvinix.solitude.feature.timing;

import app.model.Event;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class TimingFlipRefresher extends Lambda implements Function2 {
    public final TimingFlipActivity activity;

    public TimingFlipRefresher(TimingFlipActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Event event = (Event) p1;
        Event event2 = (Event) p2;
        TimingFlipActivity activity = this.activity;
        activity.refreshTimeDisplay();
        activity.applyDisplaySettings();
        return Unit.INSTANCE;
    }
}
