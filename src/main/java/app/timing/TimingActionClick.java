/*
 * Click listener for two TimingActivity controls, chosen by action. Action 0 closes the timing
 * screen, stores 1 under lock_style for VIP users and opens TimingFlipActivity. Any other action
 * flips the stored lock_timing_screen_light flag, shows a toast for the new state and calls
 * updateScreenLight.
 */
package app.timing;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;

import app.manager.UserManager;

import app.model.UserInfo;

import common.AppUtils;

import me.selvinix.solitude.feature.timing.TimingActivity;
import me.selvinix.solitude.feature.timing.TimingFlipActivity;

import util.ColorUtils;
import app.util.DateUtils;

public final class TimingActionClick implements View.OnClickListener {
    /**
     * 0 selects the switch to the flip screen; every other value selects the screen-light toggle.
     */
    public final int action;
    public final TimingActivity activity;

    public TimingActionClick(TimingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int i = action;
        TimingActivity owner = activity;
        switch (i) {
            case 0:
                int defaultFlag = TimingActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.finish();

                // A user counts as VIP when there is a current user whose vip type is 4 or whose
                // vip end time, in millis, is later than now. For example, type 1 ending tomorrow
                // counts, type 4 counts even after its end time, and no current user never counts.
                boolean isVip = false;
                UserInfo info = UserManager.chartManager.getInstance().currentUser;
                if (info != null && (info.getVipType() == 4 ||
                        DateUtils.toMillis(info.getVipEndTime()) > DateUtils.now())) {
                    isVip = true;
                }
                // Non-VIP users keep whatever lock_style was stored before, but they still reach
                // the flip screen.
                if (isVip) {
                    AppUtils.put(1, "lock_style");
                }
                owner.startActivity(new Intent(owner, TimingFlipActivity.class));
                return;
            default:
                int flagValue = TimingActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The stored flag defaults to false, so the first tap sets it to true.
                boolean newState = !((Boolean) AppUtils.get(false, "lock_timing_screen_light")).booleanValue();
                // Saved before the toast and updateScreenLight, so the stored flag already holds
                // the new state when they run.
                AppUtils.put(newState, "lock_timing_screen_light");
                ColorUtils.showToast(new TimingActivity.LightStateLabel(newState));
                owner.updateScreenLight();
                return;
        }
    }
}
