package plan.ui;

import android.view.View;
import android.widget.TextView;

import app.dialog.BottomDialogPlainConfig;
import app.dialog.DateTimePickerDialog;
import common.AppUtils;
import dialogs.DialogBuilder;
import util.ColorUtils;
import util.DateUtils;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.plan.PlanEditActivity3;
import me.selvinix.solitude.feature.plan.PlanEditActivity3.BindPlanListener;
import me.selvinix.solitude.feature.plan.PlanEditActivity3.DeletePlanAction;
import me.selvinix.solitude.feature.plan.PlanEditActivity3.StartDateListener;
import me.selvinix.solitude.widget.colorpicker.ColorPickerDialog;

/**
 * One click listener for edit-screen dialogs, chosen by actionType given at construction.
 */
public final class PlanEditDialogClickListener implements View.OnClickListener {
    public final int actionType;
    public final PlanEditActivity3 activity;

    @Override
    public void onClick(View view) {
        int action = this.actionType;
        PlanEditActivity3 editActivity;
        switch(action) {
            case 0:
                editActivity = this.activity;
                // The picker opens on the stored start day converted back to milliseconds.
                int startDate = editActivity.cycleRule.getStartDate();
                BottomDialogPlainConfig dateConfig = BottomDialogPlainConfig.instance;
                long startMillis = DateUtils.toMillis(startDate);
                StartDateListener startDateListener = new StartDateListener(editActivity);
                DialogBuilder dialog = new DialogBuilder(editActivity);
                dialog.setConfig(dateConfig);
                dialog.setContent(R.layout.dialog_date_time, new DateTimePickerDialog("起始日期", startMillis, false, startDateListener));
                dialog.show();
                break;
            case 1:
                editActivity = this.activity;
                // The confirmation text warns that deleting also removes every punch under this
                // plan.
                AppUtils.showConfirmDialog(editActivity, 0, "删除计划", "删除后不可恢复，且会将该计划下的所有打卡全部删除，确认要删除吗？", null, null, null, new DeletePlanAction(editActivity), 242);
                break;
            case 2:
                editActivity = this.activity;
                ColorPickerDialog.Builder colorBuilder = new ColorPickerDialog.Builder();
                // The alpha slider is off, so the picked color keeps whatever alpha the picker
                // supplies.
                colorBuilder.dialogType = 1;
                colorBuilder.showAlphaSlider = false;
                // Seeds the picker with the plan's current color.
                colorBuilder.color = ColorUtils.toColorInt(editActivity.getPlan().getColorArgb());
                colorBuilder.allowCustom = true;
                colorBuilder.show(editActivity);
                break;
            case 3:
                editActivity = this.activity;
                ((TextView)editActivity.findCachedView(R.id.tv_unit)).performClick();
                break;
            default:
                editActivity = this.activity;
                AppUtils.showPickerDialog(editActivity, null, false, null, null, new BindPlanListener(editActivity), 62);
        }

    }

    public PlanEditDialogClickListener(PlanEditActivity3 activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }
}
