package me.selvinix.solitude.feature.tools.widget.timinglist;

import android.view.View;

import java.util.ArrayList;

import app.dialog.DialogStyleConfig2;
import app.dialog.PlanPickerDialog;
import app.dialog2.DialogBuilder;
import common.AppUtils;
import me.selvinix.solitude.R;

/**
 * Timing-list widget settings: 0 sets the background image (picked at once when none is set,
 * otherwise clear or pick again), any other value picks the categories the widget lists.
 */
public final class SelectClickListener implements View.OnClickListener {
    public final TimingListConfigActivity activity;
    public final int mode;

    public SelectClickListener(TimingListConfigActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            // imagePath must not be null here; an empty path means no background image is set.
            if (activity.widgetConfig.imagePath.isEmpty()) {
                activity.pickImage();
            } else {
                AppUtils.showListDialog(activity, new String[]{"清除背景图", "从相册选择新的背景图"}, new SwitchTypeListener(activity));
            }
            return;
        }
        DialogBuilder dialog = new DialogBuilder(activity);
        dialog.config(new DialogStyleConfig2(activity));
        // The picker gets a copy of selectedEventTypes, not the activity's own collection.
        dialog.covert(R.layout.dialog_list2, new PlanPickerDialog(new ArrayList<>(activity.selectedEventTypes), new EventSelectionListener(activity)));
        dialog.show();
    }
}
