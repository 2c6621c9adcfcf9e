/*
 * Handles clicks on the PlanEditActivity3 edit screen, choosing what to do from the action type
 * fixed at construction. Type 0 opens a bottom date picker seeded with the cycle rule's start
 * date, 1 asks to confirm deleting the plan and all its punches, 2 opens a colour picker seeded
 * with the plan colour, 3 forwards the click to the unit text view, and any other value opens the
 * event type dialog with a BindPlanListener. Results come back through the listeners handed to
 * each dialog, not through this class.
 */
package plan.ui;

import android.view.View;
import android.widget.TextView;

import app.dialog.BottomDialogPlainConfig;
import app.dialog.DateTimePickerDialog;
import common.AppUtils;
import app.dialog2.DialogBuilder;
import util.ColorUtils;
import app.util.DateUtils;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.plan.PlanEditActivity3;
import me.selvinix.solitude.feature.plan.BindPlanListener;
import me.selvinix.solitude.feature.plan.DeletePlanAction;
import me.selvinix.solitude.feature.plan.StartDateListener;
import me.selvinix.solitude.widget.colorpicker.ColorPickerDialog;

public final class PlanEditDialogClickListener implements View.OnClickListener {
    /**
     * Set by the caller; every value outside 0 to 3 falls through to the event type dialog.
     */
    public final int actionType;
    public final PlanEditActivity3 activity;

    @Override
    public void onClick(View view) {
        int action = this.actionType;
        PlanEditActivity3 editActivity;
        switch(action) {
            case 0:
                editActivity = this.activity;
                int startDate = editActivity.cycleRule.getStartDate();
                BottomDialogPlainConfig dateConfig = BottomDialogPlainConfig.instance;
                // The picker takes milliseconds, so the stored day stamp is converted back before
                // seeding it.
                long startMillis = DateUtils.toMillis(startDate);
                StartDateListener startDateListener = new StartDateListener(editActivity);
                DialogBuilder dialog = new DialogBuilder(editActivity);
                dialog.config(dateConfig);
                dialog.covert(R.layout.dialog_date_time, new DateTimePickerDialog("起始日期", startMillis, false, startDateListener));
                dialog.show();
                break;
            case 1:
                editActivity = this.activity;
                AppUtils.showConfirmDialog(editActivity, 0, "删除计划", "删除后不可恢复，且会将该计划下的所有打卡全部删除，确认要删除吗？", null, null, null, new DeletePlanAction(editActivity), 242);
                break;
            case 2:
                editActivity = this.activity;
                ColorPickerDialog.Builder colorBuilder = new ColorPickerDialog.Builder();
                colorBuilder.dialogType = 1;
                // Presets are off and the alpha slider is on, so the picker opens on the plan's
                // current colour with transparency editable.
                colorBuilder.allowPresets = false;
                colorBuilder.color = ColorUtils.parseColor(editActivity.getPlan().getColorArgb());
                colorBuilder.showAlphaSlider = true;
                colorBuilder.show(editActivity);
                break;
            case 3:
                editActivity = this.activity;
                ((TextView)editActivity.findCachedView(R.id.tv_unit)).performClick();
                break;
            default:
                editActivity = this.activity;
                AppUtils.showEventTypeDialog(editActivity, null, false, null, null, new BindPlanListener(editActivity), 62);
        }

    }

    public PlanEditDialogClickListener(PlanEditActivity3 activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }
}
