package app.timing;

import aa.i_2;

import android.view.View;

import app.manager.TimingManager;

import app.dialog.DialogConfigWithTitle;
import app.dialog.StartTimePickerBinder;

import app.model.Event;

import view.ViewUtils;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.timing.TimingActivity;

import popup.DialogBuilder;

/**
 * action 0 opens the task editor; any other value edits the start time.
 */
public final class TimingDateClick implements View.OnClickListener {
    public final int action;
    public final TimingActivity activity;

    public TimingDateClick(TimingActivity activity, int action) {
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
                i_2.f(owner, "this$0");
                ViewUtils.showTaskEditor$default(owner, null, null, null, null,
                        new TimingActivity.TaskEditLauncher(owner), 28);
                return;
            default:
                int flagValue = TimingActivity.DEFAULT_FLAG;
                i_2.f(owner, "this$0");
                TimingManager tools = owner.eventController;
                // The start time can be edited only while timing; otherwise the click does
                // nothing.
                if (tools.isTiming2()) {
                    Event event = tools.getCurrentEvent();
                    long startTime = event.getStartTime();
                    TimingActivity.StartTimeSelectedHandler startTimeSelectedHandler = new TimingActivity.StartTimeSelectedHandler(owner, event);
                    DialogBuilder dialogBuilder = new DialogBuilder(owner);
                    dialogBuilder.setStyle(new DialogConfigWithTitle(owner));
                    // The picker starts at the event's current start time.
                    dialogBuilder.setContent(R.layout.dialog_date_time2, new StartTimePickerBinder(startTime, startTimeSelectedHandler));
                    dialogBuilder.show();
                }
                return;
        }
    }
}
