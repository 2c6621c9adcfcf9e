/*
 * Click handler for TaskEditActivity that branches on the type fixed at construction. Type 0
 * handles the repeat end date, type 1 the repeat type, and type 2 the linked event type. Type 3
 * shows a hint, but only for new tasks, and any other type opens the importance dialog. Types 0
 * and 1 check the current repeat configuration first: when a value already exists they show a
 * two-option list whose listener decides what happens, otherwise they open the editor at once.
 */
package app.task.listeners;

import android.view.View;

import app.dialog.OptionsDialogBinder;
import app.dialog.DialogStyleConfig;
import common.AppUtils;
import app.dialog2.DialogBuilder;
import util.ColorUtils;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.task.TaskEditActivity;
import me.selvinix.solitude.feature.task.TaskEditActivity.ClearEventTypeAction;
import me.selvinix.solitude.feature.task.TaskEditActivity.EventTypeSelectListener;
import me.selvinix.solitude.feature.task.TaskEditActivity.ImportanceListener;
import me.selvinix.solitude.feature.task.TaskEditActivity.ReadOnlyHintMessage;
import me.selvinix.solitude.feature.task.TaskEditActivity.RepeatEndDateListener;
import me.selvinix.solitude.feature.task.TaskEditActivity.RepeatTypeListener;

public final class TaskEditOptionListener implements View.OnClickListener {

    /**
     * Values 0 to 3 each pick their own case; every other value opens the importance dialog.
     */
    public final int type;

    public final TaskEditActivity activity;

    public TaskEditOptionListener(int type, TaskEditActivity taskEditActivity) {
        this.type = type;
        this.activity = taskEditActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        TaskEditActivity taskEditActivity = this.activity;
        switch (type) {
            case 0: {
                int defaultFlag = TaskEditActivity.DEFAULT_FLAG;
                // An end date above 0 counts as set, so the user first chooses between two options
                // handled by RepeatEndDateListener. A value of 0 or below opens the end-date
                // picker directly.
                if (taskEditActivity.nRepeatConfig.getEndData() > 0) {
                    AppUtils.showListDialog(taskEditActivity, new String[]{"无限期", "重新设置"}, new RepeatEndDateListener(taskEditActivity));
                    return;
                } else {
                    TaskEditActivity.showEndDatePicker(taskEditActivity);
                    return;
                }
            }
            case 1: {
                int defaultFlag = TaskEditActivity.DEFAULT_FLAG;
                // Repeat type 0 opens the repeat dialog directly. Any other type offers two
                // options first, handled by RepeatTypeListener.
                if (taskEditActivity.nRepeatConfig.getType() == 0) {
                    TaskEditActivity.showRepeatDialog(taskEditActivity);
                    return;
                } else {
                    AppUtils.showListDialog(taskEditActivity, new String[]{"一次性待办项", "自定义重复"}, new RepeatTypeListener(taskEditActivity));
                    return;
                }
            }
            case 2: {
                int defaultFlag = TaskEditActivity.DEFAULT_FLAG;
                // 38: mask of the arguments left at their defaults
                AppUtils.showEventTypeDialog(taskEditActivity, null, false, "不关联", new ClearEventTypeAction(taskEditActivity), new EventTypeSelectListener(taskEditActivity), 38);
                return;
            }
            case 3: {
                int defaultFlag = TaskEditActivity.DEFAULT_FLAG;
                // Only a new task triggers the toast; for an existing task this click has no
                // effect.
                if (taskEditActivity.isNewTask) {
                    ColorUtils.showToast(ReadOnlyHintMessage.instance);
                    return;
                }
                return;
            }
            default: {
                int defaultFlag = TaskEditActivity.DEFAULT_FLAG;
                // ImportanceListener receives the option picked in the importance layout that
                // OptionsDialogBinder binds.
                ImportanceListener importanceListener = new ImportanceListener(taskEditActivity);
                DialogBuilder dialogBuilder = new DialogBuilder(taskEditActivity);
                dialogBuilder.config(DialogStyleConfig.INSTANCE);
                dialogBuilder.covert(R.layout.dialog_importance, new OptionsDialogBinder(importanceListener));
                dialogBuilder.show();
                return;
            }
        }
    }
}
