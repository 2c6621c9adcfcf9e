/*
 * Click handler for TaskEditActivity2 whose action is fixed by the type given at construction.
 * Type 0 selects the point-in-time date tag, clears the span tag and redraws. Type 1 edits the
 * repeat cycle, type 2 opens the importance dialog, and any other type opens a date picker seeded
 * from the cycle's start date. Each dialog is built the same way with DialogBuilder: config sets
 * the style, covert binds a layout to a binder, and show displays it. The user's choice comes back
 * through the listener object handed to the binder.
 */
package app.task.listeners;

import android.view.View;
import android.widget.TextView;

import app.dialog.BottomDialogPlainConfig;
import app.dialog.DateTimePickerDialog;
import app.dialog.OptionsDialogBinder;
import app.dialog.DialogStyleConfig;
import common.AppUtils;
import app.dialog2.DialogBuilder;
import app.util.DateUtils;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.task.TaskEditActivity2;
import me.selvinix.solitude.feature.task.CycleOptionListener;
import me.selvinix.solitude.feature.task.ImportanceListener;
import me.selvinix.solitude.feature.task.StartDateListener;

public final class TaskEdit2ActionListener implements View.OnClickListener {

    /**
     * Set once per instance. Values 0, 1 and 2 each pick their own case, and every other value
     * falls through to the start-date picker.
     */
    public final int type;

    public final TaskEditActivity2 activity;

    public TaskEdit2ActionListener(TaskEditActivity2 taskEditActivity2, int type) {
        this.type = type;
        this.activity = taskEditActivity2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        TaskEditActivity2 taskEditActivity2 = this.activity;
        switch (type) {
            case 0: {
                int defaultId = TaskEditActivity2.DEFAULT_ID;
                ((TextView) taskEditActivity2.findViewCached(R.id.tv_tag_date_point)).setSelected(true);
                ((TextView) taskEditActivity2.findViewCached(R.id.tv_tag_date_span)).setSelected(false);
                taskEditActivity2.refreshUi();
                return;
            }
            case 1: {
                int defaultId = TaskEditActivity2.DEFAULT_ID;
                // When the cycle type is 0 the repeat-cycle dialog opens at once. For any other
                // type a two-option list is shown first, and CycleOptionListener handles the index
                // the user picks.
                if (taskEditActivity2.cycle.getType() == 0) {
                    TaskEditActivity2.showRepeatCycleDialog(taskEditActivity2);
                    return;
                } else {
                    AppUtils.showListDialog(taskEditActivity2, new String[]{"无周期", "自定义"}, new CycleOptionListener(taskEditActivity2));
                    return;
                }
            }
            case 2: {
                int defaultId = TaskEditActivity2.DEFAULT_ID;
                ImportanceListener importanceListener = new ImportanceListener(taskEditActivity2);
                DialogBuilder dialogBuilder = new DialogBuilder(taskEditActivity2);
                dialogBuilder.config(DialogStyleConfig.INSTANCE);
                dialogBuilder.covert(R.layout.dialog_importance, new OptionsDialogBinder(importanceListener));
                dialogBuilder.show();
                return;
            }
            default: {
                int defaultId = TaskEditActivity2.DEFAULT_ID;
                // A start date of 0 is treated as unset, so the picker opens on the current
                // moment. Otherwise DateUtils.toMillis turns the stored date into epoch
                // milliseconds.
                long currentTimeMillis = taskEditActivity2.cycle.getStartDate() == 0 ? System.currentTimeMillis() : DateUtils.toMillis(taskEditActivity2.cycle.getStartDate());
                StartDateListener startDateListener = new StartDateListener(taskEditActivity2);
                DialogBuilder dialogBuilder2 = new DialogBuilder(taskEditActivity2);
                dialogBuilder2.config(BottomDialogPlainConfig.instance);
                // The title and the false flag go to DateTimePickerDialog as given; the picked
                // result is delivered to StartDateListener.
                dialogBuilder2.covert(R.layout.dialog_date_time, new DateTimePickerDialog("日期", currentTimeMillis, false, startDateListener));
                dialogBuilder2.show();
                return;
            }
        }
    }
}
