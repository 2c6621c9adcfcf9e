/*
 * Handles taps on an event row in one of two ways, picked by which constructor was used. Mode 0
 * opens a bottom dialog for editing the event's time; while multi-select is showing, it instead
 * replays the tap on the row panel. Mode 1, during multi-select, toggles the event in the
 * adapter's selection and shows or hides the marker view. When multi-select is not showing, mode 1
 * opens the event dialog.
 */
package app.event3;

import android.view.View;

import app.ui.BaseActivity;
import app.dialog.DialogConfigBottom;
import app.dialog.EventDialogKt;
import app.util.DateUtils;
import app.dialog.TimingDialogInitializer;
import app.model.Event;
import app.dialog2.DialogBuilder;
import ui.ViewUtils;
import event.edit.MultiSelectView;

import kotlin.jvm.internal.Intrinsics;

import me.selvinix.solitude.R;

public final class EventItemClickListener implements View.OnClickListener {
    // 0 opens the time editor, 1 toggles selection or opens the event dialog
    public final int mode;

    public final EventAdapter adapter;

    public final View panel;
    public final Event event;
    /**
     * Argument order picks the mode: event before view gives mode 1, where the view is the
     * selection marker.
     */
    public EventItemClickListener(EventAdapter eventAdapter, Event event, View view) {
        this.mode = 1;
        adapter = eventAdapter;
        this.event = event;
        panel = view;
    }
    /**
     * View before event gives mode 0, where the view is the row panel that receives replayed taps.
     */
    public EventItemClickListener(EventAdapter eventAdapter, View view, Event event) {
        mode = 0;
        adapter = eventAdapter;
        panel = view;
        this.event = event;
    }

    @Override
    public final void onClick(View view) {
        int i = mode;
        Event event = this.event;
        View panel = this.panel;
        EventAdapter eventAdapter = adapter;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(eventAdapter, "this$0");
                Intrinsics.checkNotNullParameter(panel, "$panel");
                Intrinsics.checkNotNullParameter(event, "$event");
                // During multi-select the tap goes to the panel, so its listener handles selection
                // and the editor does not open.
                if (eventAdapter.selectionManager.getShowing()) {
                    panel.performClick();
                    return;
                }
                BaseActivity baseActivity = eventAdapter.context;
                Intrinsics.checkNotNullParameter(baseActivity, "context");
                DialogBuilder dialogBuilder = new DialogBuilder(baseActivity);
                dialogBuilder.config(DialogConfigBottom.INSTANCE);
                dialogBuilder.covert(R.layout.dialog_event_edit_time2, new TimingDialogInitializer(baseActivity, event));
                dialogBuilder.show();
                return;
            default:
                Intrinsics.checkNotNullParameter(eventAdapter, "this$0");
                Intrinsics.checkNotNullParameter(event, "$event");
                Intrinsics.checkNotNullParameter(panel, "$viewSelected");
                MultiSelectView multiSelectView = eventAdapter.selectionManager;
                if (multiSelectView.getShowing()) {
                    // Only events with attribute 0 can be selected; any other attribute ignores
                    // the tap.
                    if (event.getAttr() != 0) {
                        return;
                    }
                    // Removing hides the marker and refreshes the summary. Adding goes through
                    // addIfMaxCount, and the marker shows only when that call returns true, so a
                    // refused add leaves the row unmarked.
                    if (multiSelectView.isSelected(event)) {
                        ViewUtils.setGone(panel, true);
                        multiSelectView.selected.remove(event);
                        multiSelectView.updateSummary();
                        return;
                    } else if (multiSelectView.addIfMaxCount(event)) {
                        ViewUtils.setGone(panel, false);
                        return;
                    } else {
                        return;
                    }
                }
                // Passes the current time for both time arguments.
                EventDialogKt.showEventDialog(eventAdapter.context, event, DateUtils.now(), DateUtils.now(), 0);
                return;
        }
    }
}
