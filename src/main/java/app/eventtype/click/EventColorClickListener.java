/*
 * Click handler shared by two views of the event type edit screen, with mode choosing the action.
 * Mode 0 opens a colour picker dialog that starts from the event type's stored colour. Any other
 * mode saves the event type and passes a ResetForm callback bound to the same activity.
 */
package app.eventtype.click;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import me.selvinix.solitude.feature.eventtype.EventTypeEditActivity2;
import me.selvinix.solitude.feature.eventtype.ResetForm;
import me.selvinix.solitude.widget.colorpicker.ColorPickerDialog;
import util.ColorUtils;

public final class EventColorClickListener implements View.OnClickListener {
    public final EventTypeEditActivity2 activity;
    public final int mode;

    public EventColorClickListener(EventTypeEditActivity2 activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int id = this.mode;
        EventTypeEditActivity2 activity_ = this.activity;
        // Only 0 is matched explicitly, so every other mode value, negative or positive, takes the
        // save branch.
        switch (id) {
            case 0: {
                int defaultValue = EventTypeEditActivity2.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity_, "this$0");
                int[] iArr = ColorPickerDialog.PRESET_COLORS;
                ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder();
                builder.dialogType = 1;
                // Presets are off and the alpha slider is on, so the chosen colour can carry
                // transparency; dialogType 1 is passed through as is.
                builder.allowPresets = false;
                // The picker starts from the event type's stored ARGB colour after conversion by
                // ColorUtils.parseColor.
                builder.color = ColorUtils.parseColor(activity_.getEventType().getColorArgb());
                builder.showAlphaSlider = true;
                builder.show(activity_);
                return;
            }
            default: {
                int defaultValue = EventTypeEditActivity2.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity_, "this$0");
                activity_.saveEventType(new ResetForm(activity_));
                return;
            }
        }
    }
}
