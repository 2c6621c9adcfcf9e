/*
 * Click listener for two TimingActivity controls, chosen by action. Action 0 opens the task
 * picker, passing null as its second argument and a TaskEditLauncher for the result. Any other
 * action acts only while the activity's TimingManager reports timing: it opens a titled date-time
 * dialog seeded with the current event's start time, and sends the result to a
 * StartTimeSelectedHandler bound to that event.
 */
package app.timing;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.manager.TimingManager;

import app.dialog.DialogConfigWithTitle;
import app.dialog.StartTimePickerBinder;

import app.model.Event;

import ui.ViewUtils;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.timing.TimingActivity;

import app.dialog2.DialogBuilder;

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
                Intrinsics.checkNotNullParameter(owner, "this$0");
                ViewUtils.showTaskPicker(owner, null, new TimingActivity.TaskEditLauncher(owner));
                return;
            default:
                int flagValue = TimingActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                TimingManager tools = owner.eventController;
                // With no timing in progress the click does nothing, so getCurrentEvent is reached
                // only when isTiming2 is true.
                if (tools.isTiming2()) {
                    Event event = tools.getCurrentEvent();
                    long startTime = event.getStartTime();
                    // The handler gets the same event object whose start time seeds the picker.
                    TimingActivity.StartTimeSelectedHandler startTimeSelectedHandler = new TimingActivity.StartTimeSelectedHandler(owner, event);
                    DialogBuilder dialogBuilder = new DialogBuilder(owner);
                    dialogBuilder.config(new DialogConfigWithTitle(owner));
                    // StartTimePickerBinder binds layout dialog_date_time2 and receives both the
                    // start time and the handler.
                    dialogBuilder.covert(R.layout.dialog_date_time2, new StartTimePickerBinder(startTime, startTimeSelectedHandler));
                    dialogBuilder.show();
                }
                return;
        }
    }
}
