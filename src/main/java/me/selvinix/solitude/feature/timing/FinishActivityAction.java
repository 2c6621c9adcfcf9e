/*
 * A no-argument function object that closes the TimingFlipActivity it holds by calling finish,
 * then returns Unit.
 */
package me.selvinix.solitude.feature.timing;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FinishActivityAction extends Lambda implements Function0 {
    public final TimingFlipActivity activity;

    public FinishActivityAction(TimingFlipActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
