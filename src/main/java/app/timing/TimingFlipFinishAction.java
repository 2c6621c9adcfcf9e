/*
 * Function0 object bound to a single TimingFlipActivity, for code that expects a no-argument
 * Kotlin callback.
 */
package app.timing;

import kotlin.jvm.internal.Lambda;

import me.selvinix.solitude.feature.timing.TimingFlipActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Callback that finishes the flip activity and returns Unit.INSTANCE.
 */
public final class TimingFlipFinishAction extends Lambda implements Function0 {
    public final TimingFlipActivity activity;

    public TimingFlipFinishAction(TimingFlipActivity activity) {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.finish();
        return Unit.INSTANCE;
    }
}
