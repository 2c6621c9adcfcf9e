package app.timing;

import aa.j_2;

import android.app.Activity;

import me.selvinix.solitude.feature.timing.TimingFlipActivity;
import me.selvinix.solitude.feature.user.vip.VipActivity2;

import app.error.i_2;

import z9.a_2;

/**
 * Finishes the flip screen before launching the VIP screen from it.
 */
public final class TimingFlipVipAction extends j_2 implements a_2 {
    public final TimingFlipActivity activity;

    public TimingFlipVipAction(TimingFlipActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Activity navController = activity;
        navController.finish();
        int i = VipActivity2.DEFAULT_INDEX;
        VipActivity2.Launcher.start(navController);
        return i_2.a;
    }
}
