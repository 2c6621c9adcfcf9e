package app.timing;

import aa.j_2;

import me.selvinix.solitude.feature.timing.TimingFlipActivity;

import app.error.i_2;

import z9.a_2;

/**
 * Callback that finishes the flip activity and returns i_2.a.
 */
public final class TimingFlipFinishAction extends j_2 implements a_2 {
    public final TimingFlipActivity activity;

    public TimingFlipFinishAction(TimingFlipActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.finish();
        return i_2.a;
    }
}
