/*
 * Checked-change listener that stores the new checked state under one preference key chosen by
 * kind, by passing isChecked and the key to AppUtils.put. Kinds 0 to 4 map to fixed keys, and any
 * other value stores config_timing_auto_start. Kind 3 ends the process after storing its value.
 */
package app.settings;

import android.widget.CompoundButton;

import me.selvinix.solitude.feature.setting.ConfigActivity;

import common.AppUtils;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {

    // Selects which preference this listener stores.
    public final int kind;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only the key differs between branches. The stored value is always the isChecked
        // argument, and the button argument is never read.
        switch (this.kind) {
            case 0:
                int defaultValue = ConfigActivity.DEFAULT_VALUE;
                AppUtils.put(isChecked, "config_end_timing_show_remark");
                break;
            case 1:
                defaultValue = ConfigActivity.DEFAULT_VALUE;
                AppUtils.put(isChecked, "config_timing_fast");
                break;
            case 2:
                defaultValue = ConfigActivity.DEFAULT_VALUE;
                AppUtils.put(isChecked, "estimate_remind_by_speak");
                break;
            case 3:
                defaultValue = ConfigActivity.DEFAULT_VALUE;
                AppUtils.put(isChecked, "config_system_font_size");
                // The exit comes after the put, so the font-size value is written before the
                // process ends. The throw that follows is reached only if System.exit returns.
                System.exit(0);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            case 4:
                defaultValue = ConfigActivity.DEFAULT_VALUE;
                AppUtils.put(isChecked, "config_flomo_switch");
                break;
            default:
                defaultValue = ConfigActivity.DEFAULT_VALUE;
                AppUtils.put(isChecked, "config_timing_auto_start");
                break;
        }
    }

    public SettingsCheckListener(int kind) {
        super();
        this.kind = kind;
    }
}
