/*
 * Handles five clicks of the event list view, chosen by type. Type 0 opens the summary edit dialog
 * for the evening note under a fixed Chinese title, 1 starts SearchActivity, 2 applies view type
 * 0, 3 applies view type 4, and every other type opens TaskEditActivity for the list view's
 * current day.
 */
package app.event;

import android.view.View;

import app.ui.BaseActivity;
import app.dialog.ConfigNoWrap;
import app.dialog.TextEditDialogBinder;
import app.model.Event;
import app.model.Note;
import app.dialog2.DialogBuilder;
import java.util.List;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.EventListView2;
import me.selvinix.solitude.feature.search.SearchActivity;
import me.selvinix.solitude.feature.task.TaskEditActivity;
import kotlin.jvm.internal.Intrinsics;

public final class EventListTabClickListener implements View.OnClickListener {
    public final EventListView2 listView;
    public final int type;

    public EventListTabClickListener(EventListView2 eventListView2, int type) {
        this.type = type;
        this.listView = eventListView2;
    }

    @Override
    public final void onClick(View view) {
        int index = this.type;
        EventListView2 eventListView = this.listView;
        switch (index) {
            case 0:
                {
                    List<? extends Event> list = EventListView2.copyEvents;
                    Intrinsics.checkNotNullParameter(eventListView, "this$0");

                    Note note = eventListView.eveningSummary;
                    // The evening note must be set before this click; a null note throws here and
                    // no dialog opens.
                    Intrinsics.checkNotNull(note);
                    BaseActivity context = eventListView.activity;
                    Intrinsics.checkNotNullParameter(context, "context");
                    DialogBuilder dialogBuilder = new DialogBuilder(context);
                    dialogBuilder.config(ConfigNoWrap.INSTANCE);
                    dialogBuilder.covert(R.layout.dialog_summary_edit, new TextEditDialogBinder(context, "夜晚总结", note));
                    dialogBuilder.show();
                    return;
                }
            case 1:
                {
                    List<? extends Event> list = EventListView2.copyEvents;
                    Intrinsics.checkNotNullParameter(eventListView, "this$0");

                    BaseActivity context = eventListView.activity;
                    // The activity is passed both as the checked parameter and as the context that
                    // starts SearchActivity.
                    launch.ParamValidator.startActivity(context, "context", context, SearchActivity.class);
                    return;
                }
            case 2:
                {
                    List<? extends Event> list = EventListView2.copyEvents;
                    Intrinsics.checkNotNullParameter(eventListView, "this$0");

                    // Codes given to applyViewType here differ from the type numbers: type 2
                    // applies 0 and type 3 applies 4.
                    eventListView.applyViewType(0);
                    return;
                }
            case 3:
                {
                    List<? extends Event> list = EventListView2.copyEvents;
                    Intrinsics.checkNotNullParameter(eventListView, "this$0");

                    eventListView.applyViewType(4);
                    return;
                }
            default:
                {
                    List<? extends Event> list = EventListView2.copyEvents;
                    Intrinsics.checkNotNullParameter(eventListView, "this$0");

                    int defaultFlag = TaskEditActivity.defaultFlag;
                    // Both time arguments are 0; the day comes from getCurrentDayStamp, read at
                    // click time rather than when the listener was made.
                    TaskEditActivity.Launcher.startWithTimes(eventListView.activity, 0L, 0L, eventListView.getCurrentDayStamp(), 0, 22);
                    return;
                }
        }
    }
}
