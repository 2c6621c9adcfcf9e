/*
 * Click handler for two more buttons of the second tag edit screen, chosen by mode. Mode 0 opens a
 * color picker dialog on the tag's current color, with presets off and the alpha slider on. Any
 * other mode calls saveTag with a FinishAction. The mode numbers are swapped compared with
 * EventTagEditClickListener, where 0 opens the tag picker and other values open the color dialog.
 */
package eventtag;

import android.view.View;

import util.ColorUtils;
import me.selvinix.solitude.feature.tag.EventTagEditActivity2;
import me.selvinix.solitude.widget.colorpicker.ColorPickerDialog;
import kotlin.jvm.internal.Intrinsics;

public final class EventTagEdit2ColorClickListener implements View.OnClickListener {
    public final int mode;
    public final EventTagEditActivity2 activity;

    public EventTagEdit2ColorClickListener(EventTagEditActivity2 eventTagEditActivity2, int mode) {
        this.mode = mode;
        this.activity = eventTagEditActivity2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        EventTagEditActivity2 eventTagEditActivity2 = this.activity;
        switch (mode) {
            case 0:
                int initialValue = EventTagEditActivity2.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(eventTagEditActivity2, "this$0");
                int[] presetColors = ColorPickerDialog.PRESET_COLORS;
                ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder();
                builder.dialogType = 1;
                builder.allowPresets = false;
                // The tag keeps its color as a string; parsing it to an int makes the dialog open
                // on the tag's current color.
                builder.color = ColorUtils.parseColor(eventTagEditActivity2.getEventTag().getColorArgb());
                builder.showAlphaSlider = true;
                builder.show(eventTagEditActivity2);
                return;
            default:
                int defaultValue = EventTagEditActivity2.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(eventTagEditActivity2, "this$0");
                eventTagEditActivity2.saveTag(new EventTagEditActivity2.FinishAction(eventTagEditActivity2));
                return;
        }
    }
}
