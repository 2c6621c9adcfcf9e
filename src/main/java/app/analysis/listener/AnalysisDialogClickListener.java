/*
 * Handles clicks on the analysis edit screen by opening one of three dialogs, chosen by the action
 * code fixed at construction: 0 opens the time-filter dialog, 1 opens tag selection, and any other
 * value opens the day-start-time picker. Every branch follows the same sequence on a new
 * DialogBuilder tied to the activity: apply a configurator, bind a layout to a setup object with
 * covert, then show. Each setup object gets a callback built around the same activity, which is
 * how the dialog's result reaches the screen.
 */
package app.analysis.listener;

import android.view.View;

import app.dialog2.DialogBuilder;
import app.dialog.AnalysisConfig;
import app.dialog.AnalysisTimeFilterDialog;
import app.dialog.ConfigSlideAnimation;
import app.dialog.DialogConfigurator;
import app.dialog.TagEditorSetup;
import app.dialog.TimePickerDialog2;
import app.model.EventType;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.analysis.AnalysisEditActivity;
import me.selvinix.solitude.feature.analysis.DayStartTimeCallback;
import me.selvinix.solitude.feature.analysis.TagSelectCallback;
import me.selvinix.solitude.feature.analysis.FilterAddCallback;

public final class AnalysisDialogClickListener implements View.OnClickListener {
    /**
     * Selects the dialog; every value other than 0 and 1, negatives included, takes the
     * day-start-time branch.
     */
    public final int action;
    public final AnalysisEditActivity activity;

    public AnalysisDialogClickListener(AnalysisEditActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        AnalysisEditActivity activity = this.activity;
        switch (action) {
            case 0:
                int i = AnalysisEditActivity.DEFAULT_KEY;
                // Fails fast when the listener was built with a null activity, before any dialog
                // object is created.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                FilterAddCallback callback = new FilterAddCallback(activity);
                DialogBuilder dialog = new DialogBuilder(activity);
                dialog.config(new AnalysisConfig(activity));
                dialog.covert(R.layout.dialog_filter, new AnalysisTimeFilterDialog(activity, callback, null));
                dialog.show();
                return;
            case 1:
                int i2 = AnalysisEditActivity.DEFAULT_KEY;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The activity's own tags list object is handed to the tag editor; this listener
                // makes no copy, so the editor works with the same list the activity holds.
                List<EventType> list = activity.tags;
                TagSelectCallback callback2 = new TagSelectCallback(activity);
                Intrinsics.checkNotNullParameter(list, "selectList_");
                DialogBuilder dialog2 = new DialogBuilder(activity);
                dialog2.config(ConfigSlideAnimation.INSTANCE);
                dialog2.covert(R.layout.dialog_event_tag_select, new TagEditorSetup(activity, list, callback2));
                dialog2.show();
                return;
            default:
                int i3 = AnalysisEditActivity.DEFAULT_KEY;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The picker is seeded with the day start time currently stored on the activity's
                // entity.
                long dayStartTime = activity.getEntity().getDayStartTime();
                DayStartTimeCallback callback3 = new DayStartTimeCallback(activity);
                DialogBuilder dialog3 = new DialogBuilder(activity);
                dialog3.config(new DialogConfigurator(activity));
                dialog3.covert(R.layout.dialog_day_start_time, new TimePickerDialog2(dayStartTime, callback3));
                dialog3.show();
                return;
        }
    }
}
