/*
 * Serves both punch-editor clicks from one listener, choosing the branch by action and casting
 * target to the type that branch needs. Picking a time changes the punch in memory and refreshes
 * its label, while deleting goes through the plan punch database helper.
 */
package click;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.dialog.BottomDialogPlainConfig;
import app.dialog.DateTimePickerDialog;
import app.dialog.PunchEditDialog;
import app.dialog2.DialogBuilder;
import app.model.Punch;
import common.AppUtils;
import kotlin.Unit;
import me.selvinix.solitude.R;
import me.selvinix.solitude.data.db.PlanPunchDBHelper;

/**
 * Clicks in the punch editor. Action 5 (target: the time label) picks the punch time; action 6
 * (target: the editor dialog) deletes a stored punch after a confirmation, or just closes the
 * editor for a punch not stored yet.
 */
public final class PunchActionClick implements View.OnClickListener {
    public final Activity activity;
    public final Punch punch;
    public final Object target;
    public final int action;

    public PunchActionClick(Activity activity, Punch punch, Object target, int action) {
        this.activity = activity;
        this.punch = punch;
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Any action other than 5 takes the delete path below, so target must then be a
        // DialogBuilder.
        if (action == 5) {
            final TextView tvTime = (TextView) target;
            DialogBuilder dialog = new DialogBuilder(activity);
            dialog.config(BottomDialogPlainConfig.instance);
            dialog.covert(R.layout.dialog_date_time, new DateTimePickerDialog("打卡时间", punch.getPunchTime(), true, millis -> {
                // The new time lands on the punch object only; nothing here writes it to the
                // database.
                punch.setPunchTime(millis);
                PunchEditDialog.setPunchTimeText(tvTime, punch);
                return Unit.INSTANCE;
            }));
            dialog.show();
            return;
        }
        final DialogBuilder editor = (DialogBuilder) target;
        // No stored row for the punch's local id means it is new, so the editor just closes
        // without a confirmation.
        if (PlanPunchDBHelper.INSTANCE.queryById(punch.getLocalId()) == null) {
            DialogBuilder.dismiss(editor);
            return;
        }
        // 242 is the defaults mask; its bit 2 is set, so the dialog is centred regardless of the
        // gravity argument.
        AppUtils.showConfirmDialog(activity, 0, "删除打卡", "删除后不可恢复，确认要删除吗？", null, null, null, () -> {
            PlanPunchDBHelper.INSTANCE.delete(punch, true);
            DialogBuilder.dismiss(editor);
            return Unit.INSTANCE;
        }, 242);
    }
}
