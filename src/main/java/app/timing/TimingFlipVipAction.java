/*
 * Function0 callback that finishes the given TimingFlipActivity and then starts VipActivity2
 * through its Launcher companion, passing that same activity as the context. It returns
 * Unit.INSTANCE for Kotlin callers.
 */
package app.timing;

import kotlin.jvm.internal.Lambda;

import android.app.Activity;

import me.selvinix.solitude.feature.timing.TimingFlipActivity;
import me.selvinix.solitude.feature.user.vip.VipActivity2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class TimingFlipVipAction extends Lambda implements Function0 {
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
        VipActivity2.Launcher.Companion.start(navController);
        return Unit.INSTANCE;
    }
}
