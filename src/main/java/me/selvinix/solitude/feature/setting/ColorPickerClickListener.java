/*
 * Opens a colour picker for the block background colour when a dialog option is tapped, and then
 * dismisses that option dialog. The picker uses dialog type 1, hides presets, shows an alpha
 * slider and is shown on the settings activity.
 */
package me.selvinix.solitude.feature.setting;

import android.view.View;

import app.dialog2.DialogBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import me.selvinix.solitude.widget.colorpicker.ColorPickerDialog;

import common.AppUtils;

import util.ColorUtils;

public final class ColorPickerClickListener extends Lambda implements Function1 {
    public ColorPickerClickListener(ConfigActivity activity, DialogBuilder item) {
        super(1);
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final Object invoke(Object view) {
        Intrinsics.checkNotNullParameter((View) view, "it");
        ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder();
        builder.dialogType = 1;
        builder.allowPresets = false;
        // Starts from the saved block colour, or "443c97ff" when none is saved.
        builder.color = ColorUtils.parseColor((String) AppUtils.get("443c97ff", "block_background_color"));
        builder.showAlphaSlider = true;
        // The picker is shown first, and only then is the option dialog dismissed, so the tap
        // always leads from one dialog to the other.
        builder.show(this.activity);
        DialogBuilder.dismissDelayed(this.item);
        return Unit.INSTANCE;
    }

    /**
     * Host activity for the picker, and the option dialog that is closed after the picker opens.
     */
    public final ConfigActivity activity;
    public final DialogBuilder item;

}
