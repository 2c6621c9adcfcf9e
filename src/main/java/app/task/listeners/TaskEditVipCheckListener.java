/*
 * Reacts to a checkbox on TaskEditActivity by applying a limit to users who are not VIP. When the
 * box becomes checked and the current user is neither VIP type 4 nor has a VIP end time in the
 * future, boundTypeCount is compared with the task_bind_type_max_count resource. At or above that
 * limit a VIP intro dialog is shown and the checkbox_type box is unchecked again. In every case
 * the activity is redrawn at the end.
 */
package app.task.listeners;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.dialog.BackgroundAlphaReset;
import app.dialog.ConfigDismissSetter;
import app.dialog.VipTipBinder;
import app.manager.UserManager;
import app.model.UserInfo;
import app.dialog2.DialogBuilder;
import util.ColorUtils;
import app.util.DateUtils;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.task.TaskEditActivity;

public final class TaskEditVipCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Captured when the listener is created; because it is final, later bindings do not change the
     * value compared here.
     */
    public final int boundTypeCount;

    public final TaskEditActivity activity;

    public TaskEditVipCheckListener(int boundTypeCount, TaskEditActivity taskEditActivity) {
        this.boundTypeCount = boundTypeCount;
        this.activity = taskEditActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int defaultFlag = TaskEditActivity.DEFAULT_FLAG;
        boolean isVip = false;
        if (isChecked) {
            UserInfo userInfo = UserManager.chartManager.getInstance().currentUser;
            // A missing user counts as not VIP. Example: a user of VIP type 2 whose end time was
            // yesterday fails both tests, so the limit applies.
            if (userInfo != null && (userInfo.getVipType() == 4 || DateUtils.toMillis(userInfo.getVipEndTime()) > DateUtils.now())) {
                isVip = true;
            }
            if (!isVip) {
                int maxCount = ColorUtils.getInteger(R.integer.task_bind_type_max_count);
                int count = this.boundTypeCount;
                // Example: with a maximum of 3, a count of 3 or more shows the dialog and unchecks
                // the box, while a count of 2 lets the check stand.
                if (count >= maxCount) {
                    TaskEditActivity taskEditActivity = this.activity;
                    DialogBuilder dialogBuilder = new DialogBuilder(taskEditActivity);
                    dialogBuilder.config(new ConfigDismissSetter(null));
                    dialogBuilder.background(BackgroundAlphaReset.INSTANCE);
                    dialogBuilder.covert(R.layout.dialog_vip_intro, new VipTipBinder(13, taskEditActivity));
                    dialogBuilder.show();
                    ((AppCompatCheckBox) this.activity.findViewByIdCached(R.id.checkbox_type)).setChecked(false);
                }
            }
        }
        this.activity.refreshView();
    }
}
