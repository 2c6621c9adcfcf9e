/*
 * Handles clicks on the event list's buttons, with the branch fixed by the action code given at
 * construction. Code 0 opens the event type picker and 1 starts TimingActivity. Code 2 edits the
 * evening summary note in a dialog and 3 starts SearchActivity. Any other code toggles the clicked
 * view's selected state, which turns gap filling in the list adapter on or off.
 */
package app.event;

import android.view.View;

import app.ui.BaseActivity;
import common.AppUtils;
import app.dialog.ConfigNoWrap;
import app.dialog.TextEditDialogBinder;
import app.event3.EventListAdapter;
import launch.ParamValidator;
import app.model.Event;
import app.model.Note;
import app.dialog2.DialogBuilder;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.EventListView2;
import me.selvinix.solitude.feature.search.SearchActivity;
import me.selvinix.solitude.feature.timing.TimingActivity;

public final class EventListClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick. Every value other than 0 to 3 falls into the default branch.
     */
    public final int action;
    public final EventListView2 listView;

    public EventListClickListener(EventListView2 eventListview, int i) {
        this.action = i;
        this.listView = eventListview;
    }

    @Override
    public final void onClick(View view) {

        int action = this.action;
        EventListView2 listView = this.listView;
        switch (action) {
            case 0: {
                List<? extends Event> list = EventListView2.copyEvents;
                Intrinsics.checkNotNullParameter(listView, "this$0");
                AppUtils.showEventTypePicker(listView.activity, null, null, 6);
                return;
            }
            case 1: {
                List<? extends Event> list = EventListView2.copyEvents;
                Intrinsics.checkNotNullParameter(listView, "this$0");
                // Reads the timing activity's static flag before the launch.
                int flag = TimingActivity.DEFAULT_FLAG;
                BaseActivity context = listView.activity;
                ParamValidator.startActivity(context, "context", context, TimingActivity.class);
                return;
            }
            case 2: {
                List<? extends Event> list = EventListView2.copyEvents;
                Intrinsics.checkNotNullParameter(listView, "this$0");
                Note note = listView.eveningSummary;
                // eveningSummary must already be loaded before this button is clicked, or
                // checkNotNull throws.
                Intrinsics.checkNotNull(note);
                BaseActivity context = listView.activity;
                Intrinsics.checkNotNullParameter(context, "context");
                DialogBuilder builder = new DialogBuilder(context);
                builder.config(ConfigNoWrap.INSTANCE);
                // Inflates dialog_summary_edit and binds it to the note under a fixed title.
                // Editing the note is left to TextEditDialogBinder.
                builder.covert(R.layout.dialog_summary_edit, new TextEditDialogBinder(context, "\u591c\u665a\u603b\u7ed3", note));
                builder.show();
                return;
            }
            case 3: {
                List<? extends Event> list = EventListView2.copyEvents;
                Intrinsics.checkNotNullParameter(listView, "this$0");
                BaseActivity context = listView.activity;
                ParamValidator.startActivity(context, "context", context, SearchActivity.class);
                return;
            }
            default: {
                List<? extends Event> list = EventListView2.copyEvents;
                Intrinsics.checkNotNullParameter(listView, "this$0");
                // The view's own selected state is the toggle. Each click flips it, and the new
                // value becomes adapter.fillGaps.
                view.setSelected(!view.isSelected());
                boolean isSelected = view.isSelected();
                EventListAdapter adapter = listView.getAdapter();
                adapter.fillGaps = isSelected;
                // Re-submits the current data so the list is redrawn with the new fillGaps value.
                adapter.setNewInstance(adapter.getData());
                // The empty view's visibility follows whether the adapter's data is empty after
                // the refresh.
                ui.ViewUtils.setGone(listView.emptyView, !adapter.getData().isEmpty());
                return;
            }
        }
    }
}
