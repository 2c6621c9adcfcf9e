/*
 * Handles clicks on an event shown in the timing view, with the branch fixed by the action code
 * given at construction. Code 0 opens the event dialog on the stored event. Any other code opens a
 * remark-editing dialog for that event, centred by a gravity preset over a dimmed background.
 */
package app.event;

import android.app.Activity;
import android.view.View;

import app.ui.BaseActivity;
import app.dialog.DimBackgroundConfig;
import app.dialog.EventDialogKt;
import app.util.DateUtils;
import app.dialog.GravityConfigAction;
import app.dialog.RemarkEditDialog;
import app.model.Event;
import app.dialog2.DialogBuilder;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.EventTimingView;

public final class EventTimingRemarkClickListener implements View.OnClickListener {

    public final int action;
    public final EventTimingView eventView;
    /**
     * The event both branches act on. It is checked for null on each click.
     */
    public final Event event;

    public EventTimingRemarkClickListener(EventTimingView eventtimingview, Event timingEvent, int i) {
        this.action = i;
        this.eventView = eventtimingview;
        this.event = timingEvent;
    }

    @Override
    public final void onClick(View view) {

        int action = this.action;
        Event event = this.event;
        EventTimingView eventView = this.eventView;
        switch (action) {
            case 0: {
                int value = EventTimingView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(eventView, "this$0");
                Intrinsics.checkNotNullParameter(event, "$event");
                // Start and end default to now and the type to 0; the given event keeps its own
                // times, which the dialog uses only when no event is given.
                EventDialogKt.showEventDialog(eventView.getContext_(), event, DateUtils.now(), DateUtils.now(), 0);
                return;
            }
            default: {
                int value = EventTimingView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(eventView, "this$0");
                Intrinsics.checkNotNullParameter(event, "$event");
                BaseActivity activity = eventView.getContext_();
                Intrinsics.checkNotNullParameter(activity, "context");
                // The activity is wrapped in a WeakReference and read back at once. The local
                // variable still holds it strongly, so get() returns that same activity here.
                DialogBuilder builder = new DialogBuilder((Activity) new WeakReference<>(activity).get());
                // Gravity preset built with a null argument. The next line dims the background
                // behind the dialog.
                builder.config(new GravityConfigAction(null));
                builder.background(DimBackgroundConfig.INSTANCE);
                // Binds dialog_event_remark to the event and the activity. Saving the remark is
                // left to RemarkEditDialog.
                builder.covert(R.layout.dialog_event_remark, new RemarkEditDialog(event, activity));
                builder.show();
                return;
            }
        }
    }
}
