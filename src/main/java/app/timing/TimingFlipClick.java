package app.timing;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.dialog.CenterLargeConfig;
import app.dialog.DialogStyleConfig2;
import app.dialog.EstimateTimeDialog;
import app.dialog.TimingFlipSwitchBinder;

import app.model.Event;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.timing.ElapsedTimeListener;
import me.selvinix.solitude.feature.timing.OptionActionListener;
import me.selvinix.solitude.feature.timing.ResetTimerAction;
import me.selvinix.solitude.feature.timing.TimingFlipActivity;

import common.AppUtils;

import app.dialog2.DialogBuilder;

/**
 * Click listener for two TimingFlipActivity controls, chosen by action. Action 0 opens the
 * dialog_timing_flip layout with the centred large style, bound with the activity and an
 * OptionActionListener. Any other action works like the estimate toggle in TimingEstimateClick but
 * uses the flip activity's timer. An estimate of 0 opens the estimate dialog with an
 * ElapsedTimeListener, and any other estimate leads to a delete confirmation whose confirm action
 * is ResetTimerAction.
 */
public final class TimingFlipClick implements View.OnClickListener {
    public final int action;
    /**
     * The owning flip activity; every dialog and listener here is created against it.
     */
    public final TimingFlipActivity activity;

    public TimingFlipClick(TimingFlipActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int i = action;
        TimingFlipActivity owner = activity;
        switch (i) {
            case 0:
                int defaultValue = TimingFlipActivity.defaultValue;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                OptionActionListener optionActionListener = new OptionActionListener(owner);
                DialogBuilder dialogBuilder = new DialogBuilder(owner);
                // CenterLargeConfig is a single shared INSTANCE, while the estimate branch builds
                // a new DialogStyleConfig2 on each click.
                dialogBuilder.config(CenterLargeConfig.INSTANCE);
                dialogBuilder.covert(R.layout.dialog_timing_flip, new TimingFlipSwitchBinder(owner, optionActionListener));
                dialogBuilder.show();
                return;
            default:
                int flagValue = TimingFlipActivity.defaultValue;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The estimate branch looks only at the timer's current event.
                Event event = owner.timer.getCurrentEvent();
                // An estimate of 0 opens the picker; a nonzero estimate skips the picker and
                // offers deletion instead.
                if (event.getEstimateTime() == 0L) {
                    ElapsedTimeListener elapsedTimeListener = new ElapsedTimeListener(owner);
                    DialogBuilder dialogBuilder2 = new DialogBuilder(owner);
                    dialogBuilder2.config(new DialogStyleConfig2(owner));
                    dialogBuilder2.covert(R.layout.dialog_estimate_time, new EstimateTimeDialog(elapsedTimeListener));
                    dialogBuilder2.show();
                } else {
                    // Same prompt text and trailing 0xf2 argument as the timing screen, but
                    // ResetTimerAction is the confirm action.
                    AppUtils.showConfirmDialog(owner, 0, "删除",
                            "确认要删除当前预估时间吗？", null, null, null,
                            new ResetTimerAction(owner), 0xf2);
                }
                return;
        }
    }
}
