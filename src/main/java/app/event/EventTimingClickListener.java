/*
 * Click listener for one event's timing view, whose behavior depends on the action code fixed at
 * construction. Code 0 shows a three-item list (change category, edit content and tags, change
 * start time), and EventTimingOptionsAction handles the choice. Any other code opens the remark
 * dialog for the event straight away.
 */
package app.event;

import android.app.Activity;
import android.view.View;

import app.dialog.DimBackgroundConfig;
import app.dialog.GravityConfigAction;
import app.dialog.RemarkEditDialog;
import app.model.Event;

import common.AppUtils;
import app.ui.BaseActivity;
import app.dialog2.DialogBuilder;

import java.lang.ref.WeakReference;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.EventTimingView;

public final class EventTimingClickListener implements View.OnClickListener {
    public final EventTimingView timingView;
    public final Event event;
    public final int action;

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Event event = this.event;
        EventTimingView timingView = this.timingView;
        switch (action) {
            case 0: {
                int defaultValue = EventTimingView.DEFAULT_VALUE;
                String[] list = {"修改分类", "编辑内容、标签", "修改开始时间"};
                // The item order must match the indices 0, 1 and 2 that EventTimingOptionsAction
                // switches on, so the list and that switch change together.
                EventTimingOptionsAction listener = new EventTimingOptionsAction(timingView, event);
                AppUtils.showListDialog(timingView.getContext_(), list, listener);
            }
            break;
            default: {
                int defaultValue = EventTimingView.DEFAULT_VALUE;
                BaseActivity context = timingView.getContext_();
                // Builds the same remark dialog as option 1 of EventTimingOptionsAction. The
                // context is cast to Activity, the dialog is placed by GravityConfigAction with a
                // dimmed background, and dialog_event_remark is bound through RemarkEditDialog for
                // this event and context.
                DialogBuilder builder = new DialogBuilder((Activity) new WeakReference<>(context).get());
                builder.config(new GravityConfigAction(null));
                builder.background(DimBackgroundConfig.INSTANCE);
                builder.covert(R.layout.dialog_event_remark, new RemarkEditDialog(event, context));
                builder.show();
            }
            break;
        }
    }

    public EventTimingClickListener(EventTimingView this_run, Event event, int action) {
        this.action = action;
        this.timingView = this_run;
        this.event = event;
    }
}
