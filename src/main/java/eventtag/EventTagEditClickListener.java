package eventtag;

import android.view.View;

import dialogs.PermissionUtils;
import graphics.ColorUtils;
import me.selvinix.solitude.feature.tag.EventTagEditActivity;
import me.selvinix.solitude.widget.colorpicker.ColorPickerDialog;

/**
 * One listener class serves two buttons, chosen by mode: 0 picks a parent, any other value picks a
 * colour.
 */
public final class EventTagEditClickListener implements View.OnClickListener {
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
                // Throws if the activity reference is null.
                aa.i_2.f(eventTagEditActivity, "this$0");
                // The callback receives the chosen parent for the tag being edited.
                PermissionUtils.showParentPicker(eventTagEditActivity, eventTagEditActivity.getEventTag(), new EventTagEditActivity.ParentSelectedCallback(eventTagEditActivity));
                return;
            default:
                int defaultStatus = EventTagEditActivity.DEFAULT_STATUS;
                aa.i_2.f(eventTagEditActivity, "this$0");
                int[] presetColors = ColorPickerDialog.PRESET_COLORS;
                ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder();
                // Alpha is off, so the picked colour stays opaque.
                builder.type = 1;
                builder.showAlpha = false;
                // Starts the picker at the tag's current colour.
                builder.color = ColorUtils.parseColor(eventTagEditActivity.getEventTag().getColorArgb());
                builder.showLabel = true;
                builder.show(eventTagEditActivity);
                return;
        }
    }
}
