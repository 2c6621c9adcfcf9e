/*
 * Click handler for two buttons of the first tag edit screen, chosen by mode. Mode 0 opens the tag
 * picker for the screen's current tag, with a ParentSelectedCallback for the result. Any other
 * mode opens a color picker dialog on the tag's current color, with presets off and the alpha
 * slider on. Here 0 means the picker, the reverse of EventTagEdit2ColorClickListener, where 0
 * opens the color dialog.
 */
package eventtag;

import android.view.View;

import util.ColorUtils;
import me.selvinix.solitude.feature.tag.EventTagEditActivity;
import me.selvinix.solitude.widget.colorpicker.ColorPickerDialog;
import common.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class EventTagEditClickListener implements View.OnClickListener {
    /**
     * 0 selects the tag picker; any other value opens the color dialog.
     */
    public final int mode;
    public final EventTagEditActivity activity;

    public EventTagEditClickListener(EventTagEditActivity eventTagEditActivity, int mode) {
        this.mode = mode;
        this.activity = eventTagEditActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        EventTagEditActivity eventTagEditActivity = this.activity;
        switch (mode) {
            case 0:
                int status = EventTagEditActivity.DEFAULT_STATUS;
                Intrinsics.checkNotNullParameter(eventTagEditActivity, "this$0");
                AppUtils.showTagPicker(eventTagEditActivity, eventTagEditActivity.getEventTag(), new me.selvinix.solitude.feature.tag.ParentSelectedCallback(eventTagEditActivity));
                return;
            default:
                int defaultStatus = EventTagEditActivity.DEFAULT_STATUS;
                Intrinsics.checkNotNullParameter(eventTagEditActivity, "this$0");
                int[] presetColors = ColorPickerDialog.PRESET_COLORS;
                ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder();
                // Opens on the presets; the custom view shows the alpha slider.
                builder.dialogType = 1;
                builder.allowPresets = false;
                // Parsed from the tag's stored color string so the dialog starts on the current
                // color.
                builder.color = ColorUtils.parseColor(eventTagEditActivity.getEventTag().getColorArgb());
                builder.showAlphaSlider = true;
                builder.show(eventTagEditActivity);
                return;
        }
    }
}
