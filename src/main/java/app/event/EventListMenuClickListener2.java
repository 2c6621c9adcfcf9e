/*
 * Handles clicks on the event list's menu buttons, choosing a branch by the action code fixed at
 * construction. Code 0 edits the morning summary note in a dialog and 1 starts FastActivity. Code
 * 2 offers two category options in a list dialog. Any other code opens the pop_event popup. The
 * list view is handed to each helper so that what the user picks acts on this list.
 */
package app.event;

import android.view.View;

import app.ui.BaseActivity;
import common.AppUtils;
import app.dialog.BackgroundConfig;
import app.dialog.ConfigNoWrap;
import app.dialog.EmptyDialogConfig3;
import app.dialog.EventDialogConfigurator;
import app.dialog.TextEditDialogBinder;
import launch.ParamValidator;
import app.model.Event;
import app.model.Note;
import app.dialog2.DialogBuilder;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.EventListView2;
import me.selvinix.solitude.feature.fast.FastActivity;

public final class EventListMenuClickListener2 implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Any value other than 0, 1 or 2 reaches the default popup
     * branch.
     */
    public final int action;
    public final EventListView2 listView;

    public EventListMenuClickListener2(EventListView2 eventListview, int i) {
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
                Note note = listView.morningSummary;
                // morningSummary must be set before the click, or checkNotNull throws.
                Intrinsics.checkNotNull(note);
                BaseActivity context = listView.activity;
                Intrinsics.checkNotNullParameter(context, "context");
                DialogBuilder builder = new DialogBuilder(context);
                builder.config(ConfigNoWrap.INSTANCE);
                // Uses the same summary-edit layout and binder as the evening summary, with a
                // different fixed title and the morning note.
                builder.covert(R.layout.dialog_summary_edit, new TextEditDialogBinder(context, "\u6668\u95f4\u65e5\u5fd7", note));
                builder.show();
                return;
            }
            case 1: {
                List<? extends Event> list = EventListView2.copyEvents;
                Intrinsics.checkNotNullParameter(listView, "this$0");
                int mode = FastActivity.INITIAL_STATE;
                BaseActivity context = listView.activity;
                ParamValidator.startActivity(context, "context", context, FastActivity.class);
                return;
            }
            case 2: {
                List<? extends Event> list = EventListView2.copyEvents;
                Intrinsics.checkNotNullParameter(listView, "this$0");
                // The two labels offer adjusting the category bar's width and editing categories.
                // They appear in this order, and EventTypeMenuAction handles the choice against
                // this list view.
                String[] items = {"调整分类栏宽度", "编辑分类"};
                EventTypeMenuAction menuAction = new EventTypeMenuAction(listView);
                AppUtils.showListDialog(listView.activity, items, menuAction);
                return;
            }
            default: {
                List<? extends Event> list = EventListView2.copyEvents;
                Intrinsics.checkNotNullParameter(listView, "this$0");
                // The handler holds the list view, so an action chosen in the popup applies to
                // this list.
                EventListActionHandler handler = new EventListActionHandler(listView);
                BaseActivity baseActivity = listView.activity;

                Intrinsics.checkNotNullParameter(baseActivity, "context");
                DialogBuilder builder = new DialogBuilder(baseActivity);
                // This popup uses the EmptyDialogConfig3 and BackgroundConfig presets, unlike the
                // ConfigNoWrap preset of the summary dialogs.
                builder.config(EmptyDialogConfig3.INSTANCE);
                builder.background(BackgroundConfig.INSTANCE);
                builder.covert(R.layout.pop_event, new EventDialogConfigurator(baseActivity, handler));
                builder.show();
                return;
            }
        }
    }
}
