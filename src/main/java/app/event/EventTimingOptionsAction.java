/*
 * Handles the option chosen from the event timing list. The index passed in is read as an int and
 * selects an action on the event and the timing view fixed at construction. The result is always
 * Unit.
 */
package app.event;

import android.app.Activity;

import app.dialog.DimBackgroundConfig;
import app.dialog.GravityConfigAction;
import app.dialog.RemarkEditDialog;
import app.model.Event;

import common.AppUtils;
import app.ui.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.dialog2.DialogBuilder;

import java.lang.ref.WeakReference;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.EventTimingView;

public final class EventTimingOptionsAction extends Lambda implements Function1 {
    public final EventTimingView timingView;
    public final Event event;

    @Override
    public final Object invoke(Object index) {
        // Index 0 opens the event type picker, 1 opens the remark dialog for this event, and 2
        // opens the start-time picker. Any other index does nothing.
        switch (((Number) index).intValue()) {
            case 0: {
                AppUtils.showEventTypePicker(timingView.getContext_(), null, null, 6);
            }
            break;
            case 1: {
                BaseActivity baseActivity = timingView.getContext_();
                Event event = this.event;
                // The builder gets the context cast to Activity, and RemarkEditDialog binds
                // dialog_event_remark to this event, as in the non-zero branch of
                // EventTimingClickListener.
                DialogBuilder builder = new DialogBuilder((Activity) new WeakReference<>(baseActivity).get());
                builder.config(new GravityConfigAction(null));
                builder.background(DimBackgroundConfig.INSTANCE);
                builder.covert(R.layout.dialog_event_remark, new RemarkEditDialog(event, baseActivity));
                builder.show();
            }
            break;
            case 2:
                timingView.showDateTimePicker();
                break;
        }
        return Unit.INSTANCE;
    }

    public EventTimingOptionsAction(EventTimingView view, Event event) {
        super(1);
        timingView = view;
        this.event = event;
    }
}
