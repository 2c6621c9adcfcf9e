/*
 * Switch listener that writes the checked state into a named setting, chosen by the index given at
 * construction. Indexes 0 and 2 to 6 each map to their own key. Any index outside 0 to 6,
 * including a negative one, falls to the agreement-checkbox key. Index 4 also starts a DataManager
 * reload after the value is stored.
 */
package app.dialog;

import android.widget.CompoundButton;

import collections.ArrayUtils;
import app.manager.DataManager;
import me.selvinix.solitude.feature.plan.PlanEditActivity3;
import me.selvinix.solitude.feature.setting.ConfigActivity;
import me.selvinix.solitude.feature.user.sign.LoginActivity;
import common.AppUtils;

public final class ConfigSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed once at construction, so every toggle of this listener writes to the same key.
     */
    public final int typeIndex;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (typeIndex) {
            case 0:
                AppUtils.put(isChecked, "config_hide_timing_second");
                return;

            case 1:
                int i = PlanEditActivity3.DEFAULT_MODE;
                break;

            case 2:
                int i2 = ConfigActivity.DEFAULT_VALUE;
                AppUtils.put(isChecked, "config_pressed_haptic");
                return;

            case 3:
                int i3 = ConfigActivity.DEFAULT_VALUE;
                AppUtils.put(isChecked, "config_remark_link");
                return;

            case 4:
                int i4 = ConfigActivity.DEFAULT_VALUE;
                AppUtils.put(isChecked, "config_hide_over_task");
                // The reload runs after the write, so the stored value is already updated when it
                // starts; the flag array holding 32 is passed through ArrayUtils.addFlags first.
                DataManager.launchReload$default(DataManager.holder.getInstance(), 0, ArrayUtils.addFlags(new int[]{32}, 0), 1);
                return;

            case 5:
                int i5 = ConfigActivity.DEFAULT_VALUE;
                AppUtils.put(isChecked, "config_auto_push");
                return;

            case 6:
                int i6 = ConfigActivity.DEFAULT_VALUE;
                AppUtils.put(isChecked, "config_flomo_switch");
                return;

            // Reached for every index that is not 0 to 6, for example 7 or -1.
            default:
                int i7 = LoginActivity.defaultCode;
                AppUtils.put(isChecked, "user_agreement_checkbox");
                return;
        }
    }

    public ConfigSwitchListener(int i) {
        this.typeIndex = i;
    }
}
