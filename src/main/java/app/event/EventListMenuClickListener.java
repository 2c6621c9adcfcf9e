/*
 * Handles five clicks of the event list view, chosen by type 0 to 3 and a default for every other
 * value. Type 0 opens the summary edit dialog for the morning note under a fixed Chinese title, 1
 * toggles the view type layout, 2 opens the pop_event dialog bound to a MenuActionHandler, 3
 * applies view type 3, and the default shows a popup anchored at the clicked view that carries an
 * EventListReloadAction.
 */
package app.event;

import android.view.View;

import app.ui.BaseActivity;
import app.dialog.BackgroundConfig;
import app.dialog.ConfigNoWrap;
import app.dialog.EmptyDialogConfig3;
import app.dialog.EventDialogConfigurator;
import app.dialog.TextEditDialogBinder;
import app.model.Event;
import app.model.Note;
import app.dialog2.DialogBuilder;
import java.util.List;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.EventListView2;
import kotlin.jvm.internal.Intrinsics;

public final class EventListMenuClickListener implements View.OnClickListener {
    public final EventListView2 listView;
    public final int type;

    public EventListMenuClickListener(EventListView2 eventListView2, int type) {
        this.type = type;
        this.listView = eventListView2;
    }

    @Override
    public final void onClick(View view) {
        int codeEdit = this.type;

        EventListView2 eventListView = this.listView;
        switch (codeEdit) {
            case 0:
                {
                    List<? extends Event> list = EventListView2.copyEvents;
                    Intrinsics.checkNotNullParameter(eventListView, "this$0");

                    Note note = eventListView.morningSummary;
                    // The morning note must already be loaded; if it is null this throws before
                    // any dialog is built.
                    Intrinsics.checkNotNull(note);
                    BaseActivity context = eventListView.activity;
                    Intrinsics.checkNotNullParameter(context, "context");
                    DialogBuilder dialogBuilder = new DialogBuilder(context);
                    dialogBuilder.config(ConfigNoWrap.INSTANCE);
                    dialogBuilder.covert(R.layout.dialog_summary_edit, new TextEditDialogBinder(context, "晨间日志", note));
                    dialogBuilder.show();
                    return;
                }
            case 1:
                {
                    List<? extends Event> list = EventListView2.copyEvents;
                    Intrinsics.checkNotNullParameter(eventListView, "this$0");
                    // Toggling is left to the list view; this listener keeps no state of its own
                    // between clicks.
                    EventListView2.toggleViewTypeLayout(eventListView);
                    return;
                }
            case 2:
                {
                    List<? extends Event> list = EventListView2.copyEvents;
                    Intrinsics.checkNotNullParameter(eventListView, "this$0");
                    MenuActionHandler menuActionHandler = new MenuActionHandler(eventListView);
                    BaseActivity context = eventListView.activity;
                    Intrinsics.checkNotNullParameter(context, "context");
                    DialogBuilder dialogBuilder2 = new DialogBuilder(context);
                    // As with the other builders here, config and background are set before covert
                    // binds the layout and show displays it.
                    dialogBuilder2.config(EmptyDialogConfig3.INSTANCE);
                    dialogBuilder2.background(BackgroundConfig.INSTANCE);
                    dialogBuilder2.covert(R.layout.pop_event, new EventDialogConfigurator(context, menuActionHandler));
                    dialogBuilder2.show();
                    return;
                }
            case 3:
                {
                    List<? extends Event> list = EventListView2.copyEvents;
                    Intrinsics.checkNotNullParameter(eventListView, "this$0");

                    eventListView.applyViewType(3);
                    return;
                }
            // Any type other than 0 to 3, not only 4, ends up here.
            default:
                {
                    List<? extends Event> list = EventListView2.copyEvents;
                    Intrinsics.checkNotNullParameter(eventListView, "this$0");

                    // The clicked view is the popup anchor, so it is checked for null before use.
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    EventListReloadAction eventListReloadAction = new EventListReloadAction(eventListView);
                    ui.ViewUtils.showPopup(view, eventListView.activity, eventListReloadAction);
                    return;
                }
        }
    }
}
