/*
 * Handles taps on parts of an EventListAdapter row. While the adapter's selectionHelper is
 * showing, both modes hand the tap to the row panel, so selection logic runs instead of an editor.
 * Otherwise mode 0 opens the event type picker. Any other mode builds and shows a dimmed dialog
 * for editing the event's remark.
 */
package app.event3;

import android.app.Activity;
import android.view.View;

import app.ui.BaseActivity;
import common.AppUtils;
import app.dialog.DimBackgroundConfig;
import app.dialog.GravityConfigAction;
import app.dialog.RemarkEditDialog;
import app.model.Event;
import app.dialog2.DialogBuilder;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

import me.selvinix.solitude.R;

public final class PanelEventClickListener implements View.OnClickListener {
    // 0 opens the event editor, any other value opens the remark dialog
    public final int mode;

    public final EventListAdapter adapter;

    public final View panel;

    public final Event event;
    /**
     * Takes the mode first and the adapter last, unlike the field order.
     */
    public PanelEventClickListener(int i, View panel, Event event, EventListAdapter eventListAdapter) {
        this.mode = i;
        adapter = eventListAdapter;
        this.panel = panel;
        this.event = event;
    }

    @Override
    public final void onClick(View view) {
        int i = mode;
        Event event = this.event;
        View panel = this.panel;
        EventListAdapter eventListAdapter = adapter;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(eventListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(panel, "$panel");
                Intrinsics.checkNotNullParameter(event, "$event");
                // This check runs first in both modes, so no picker or dialog opens during
                // multi-select.
                if (eventListAdapter.selectionHelper.getShowing()) {
                    panel.performClick();
                    return;
                }
                AppUtils.showEventTypePicker(eventListAdapter.context, event, null, 4);
                return;
            default:
                Intrinsics.checkNotNullParameter(eventListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(panel, "$panel");
                Intrinsics.checkNotNullParameter(event, "$event");
                if (eventListAdapter.selectionHelper.getShowing()) {
                    panel.performClick();
                    return;
                }
                BaseActivity baseActivity = eventListAdapter.context;
                Intrinsics.checkNotNullParameter(baseActivity, "context");
                // The weak reference is read at once while the local variable still holds
                // baseActivity, so the builder receives that same activity.
                DialogBuilder dialogBuilder = new DialogBuilder((Activity) new WeakReference(baseActivity).get());
                dialogBuilder.config(new GravityConfigAction(null));
                dialogBuilder.background(DimBackgroundConfig.INSTANCE);
                // RemarkEditDialog is given the event and the activity along with the
                // dialog_event_remark layout.
                dialogBuilder.covert(R.layout.dialog_event_remark, new RemarkEditDialog(event, baseActivity));
                dialogBuilder.show();
                return;
        }
    }
}
