/*
 * Handles the options of the flip timing page, where the first argument picks the option and the
 * second is its checked state. Each choice writes its preference through AppUtils.put and then
 * applies it to the activity at once, by restarting, re-inflating or calling applyDisplaySettings.
 * Option 2 is only stored, and a picked color for option 4 comes back later through
 * TimingFlipActivity.onColorSelected. Indexes outside 0 to 4 do nothing.
 */
package me.selvinix.solitude.feature.timing;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import common.AppUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import me.selvinix.solitude.R;
import me.selvinix.solitude.widget.colorpicker.ColorPickerDialog;

public final class OptionActionListener extends Lambda implements Function2 {
    public final TimingFlipActivity activity;

    public OptionActionListener(TimingFlipActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object num, Object flag) {
        int index = ((Number) num).intValue();
        boolean checked = (Boolean) flag;
        switch (index) {
            case 0:
                activity.finish();
                // lock_style is stored as 0 before TimingActivity is opened in place of this page,
                // which was already finished.
                AppUtils.put(0, "lock_style");
                activity.startActivity(new Intent(activity, TimingActivity.class));
                break;
            case 1:
                AppUtils.put(checked, "flip_land");
                // The orientation is read back from the value just written, so this matches what
                // setupViews does on a fresh start.
                activity.setRequestedOrientation((Boolean) AppUtils.get(false, "flip_land") ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // The layout is inflated again so it is laid out for the new orientation.
                activity.setContentView(R.layout.activity_timing_flip);
                break;
            case 2:
                // The value is only stored here; the next applyDisplaySettings call adds or clears
                // FLAG_KEEP_SCREEN_ON from it.
                AppUtils.put(checked, "lock_timing_screen_light");
                break;
            case 3:
                AppUtils.put(checked, "flip_simple");
                // Applied at once so the toolbar, the countdown area and the system bars switch
                // without a restart.
                activity.applyDisplaySettings();
                break;
            case 4:
                // Checking opens the picker starting at opaque black (0xFF000000). The result
                // arrives through onColorSelected. Unchecking just redraws with the stored
                // background.
                if (checked) {
                    ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder();
                    builder.dialogType = 1;
                    builder.allowPresets = false;
                    builder.color = -16777216;
                    builder.showAlphaSlider = true;
                    builder.show(activity);
                } else {
                    activity.applyDisplaySettings();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
