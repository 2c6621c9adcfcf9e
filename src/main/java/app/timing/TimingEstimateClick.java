/*
 * Click listener for two TimingActivity controls, chosen by action. Action 0 shows the event
 * dialog for TimingManager.getInstance()'s current event, passing the current time twice and then
 * 0. Any other action toggles the current event's estimate: when it is 0, the estimate-time dialog
 * opens and feeds an EstimateTimeSetter; otherwise a confirmation prompt asks whether to delete
 * the current estimated time, with ClearTimingAction as its confirm action.
 */
package app.timing;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.manager.TimingManager;

import app.dialog.DialogStyleConfig2;
import app.dialog.EstimateTimeDialog;
import app.dialog.EventDialogKt;

import app.model.Event;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.timing.TimingActivity;

import common.AppUtils;
import app.util.DateUtils;

import app.dialog2.DialogBuilder;

public final class TimingEstimateClick implements View.OnClickListener {
    public final int action;
    public final TimingActivity activity;

    public TimingEstimateClick(TimingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int i = action;
        TimingActivity owner = activity;
        switch (i) {
            case 0:
                int defaultFlag = TimingActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // DateUtils.now() is called separately for each time argument, so the two values
                // can differ if the clock advances between the calls.
                EventDialogKt.showEventDialog(owner, TimingManager.getInstance().getCurrentEvent(),
                        DateUtils.now(), DateUtils.now(), 0);
                return;
            default:
                int flagValue = TimingActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // This branch reads the event through the activity's eventController, not through
                // TimingManager.getInstance().
                Event event = owner.eventController.getCurrentEvent();
                // An estimate of 0 means none is set and opens the setter; any nonzero estimate
                // leads to the delete confirmation instead.
                if (event.getEstimateTime() == 0L) {
                    TimingActivity.EstimateTimeSetter estimateTimeSetter = new TimingActivity.EstimateTimeSetter(owner);
                    DialogBuilder dialogBuilder = new DialogBuilder(owner);
                    dialogBuilder.config(new DialogStyleConfig2(owner));
                    dialogBuilder.covert(R.layout.dialog_estimate_time, new EstimateTimeDialog(estimateTimeSetter));
                    dialogBuilder.show();
                } else {
                    AppUtils.showConfirmDialog(owner, 0,
                            "删除", "确认要删除当前预估时间吗？",
                            null, null, null,
                            new TimingActivity.ClearTimingAction(owner), 0xf2);
                }
                return;
        }
    }
}
