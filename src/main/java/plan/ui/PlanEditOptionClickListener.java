/*
 * Dispatches option clicks on PlanEditActivity3 by the action code set at construction, each
 * opening a DialogBuilder-hosted dialog whose listener writes the result back to the activity.
 * Code 0 opens the unit picker, 1 the end-date picker, 2 a list dialog feeding ImagePathListener,
 * 3 forwards to the unit text view's click, and any other code opens the custom repeat dialog for
 * the current cycle rule. Each dialog is configured, given its layout through covert, then shown,
 * in that order.
 */
package plan.ui;

import android.view.View;
import android.widget.TextView;

import app.dialog.BottomConfig;
import app.dialog.BottomDialogPlainConfig;
import app.dialog.DateTimePickerDialog;
import app.dialog.DialogAnimConfigurer;
import app.dialog.DialogTextConfig2;
import app.dialog.NumberPickerSetup;
import app.dialog.RepeatDialog;
import app.dialog.UnitPickerDialog;
import app.model.RepeatRule;
import app.dialog2.DialogBuilder;
import util.ColorUtils;
import app.util.DateUtils;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.plan.PlanEditActivity3;
import me.selvinix.solitude.feature.plan.DurationUnitHint;
import me.selvinix.solitude.feature.plan.ImagePathListener;
import me.selvinix.solitude.feature.plan.UnitChangeListener;

public final class PlanEditOptionClickListener implements View.OnClickListener {
    /**
     * Action code; any value other than 0 to 3 opens the repeat dialog.
     */
    public final int quickAddAction;
    public final PlanEditActivity3 activity;

    @Override
    public void onClick(View view) {
        int action = this.quickAddAction;
        switch(action) {
            case 0:
                PlanEditActivity3 editActivity = this.activity;
                // Plans of type 0 get a toast instead of the unit picker.
                if (editActivity.getPlan().getPlanType() == 0) {
                    ColorUtils.showToast(DurationUnitHint.INSTANCE);
                } else {
                    // The picker starts from the unit currently shown on screen, not from the
                    // plan's stored field.
                    String unit = ((TextView)editActivity.findCachedView(R.id.tv_unit)).getText().toString();
                    UnitChangeListener unitListener = new UnitChangeListener(editActivity);
                    DialogBuilder dialog = new DialogBuilder(editActivity);
                    UnitPickerDialog dialog2 = new UnitPickerDialog(editActivity, unit, unitListener);
                    dialog.config(BottomConfig.INSTANCE);
                    dialog.covert(R.layout.dialog_unit, dialog2);
                    dialog.show();
                }
                break;
            case 1:
                editActivity = this.activity;
                // An unset end day of 0 seeds the picker with the current time; otherwise the
                // stored day stamp is converted to milliseconds.
                long endMillis = editActivity.cycleRule.getEndData() == 0 ? System.currentTimeMillis() : DateUtils.toMillis(editActivity.cycleRule.getEndData());
                // The callback checks the choice against the start date again before storing it.
                PlanEditEndDateCallback endDateCallback = new PlanEditEndDateCallback(editActivity);
                DialogBuilder dateBuilder = new DialogBuilder(editActivity);
                DateTimePickerDialog datePicker = new DateTimePickerDialog("结束日期", endMillis, false, endDateCallback);
                BottomDialogPlainConfig dateConfig = BottomDialogPlainConfig.instance;
                dateBuilder.config(dateConfig);
                dateBuilder.covert(R.layout.dialog_date_time, datePicker);
                dateBuilder.show();
                break;
            case 2:
                editActivity = this.activity;
                ImagePathListener imagePathListener = new ImagePathListener(editActivity);
                DialogBuilder listBuilder = new DialogBuilder(editActivity);
                NumberPickerSetup listSetup = new NumberPickerSetup(editActivity, imagePathListener);
                DialogAnimConfigurer listConfig = DialogAnimConfigurer.INSTANCE;
                listBuilder.config(listConfig);
                listBuilder.covert(R.layout.dialog_list_cardview, listSetup);
                listBuilder.show();
                break;
            case 3:
                editActivity = this.activity;
                ((TextView)editActivity.findCachedView(R.id.tv_unit)).performClick();
                break;
            default:
                editActivity = this.activity;
                RepeatRule cycleRule = editActivity.cycleRule;
                // Stores the edited rule and updates the hint once the dialog reports a choice.
                CycleSelectedCallback cycleCallback = new CycleSelectedCallback(editActivity);
                DialogBuilder dialog = new DialogBuilder(editActivity);
                RepeatDialog dialog2 = new RepeatDialog(editActivity, cycleRule, cycleCallback);
                DialogTextConfig2 repeatConfig = DialogTextConfig2.INSTANCE;
                dialog.config(repeatConfig);
                dialog.covert(R.layout.dialog_repeat_custom, dialog2);
                dialog.show();
        }

    }

    public PlanEditOptionClickListener(PlanEditActivity3 activity, int quickAddAction) {
        this.quickAddAction = quickAddAction;
        this.activity = activity;
    }
}
