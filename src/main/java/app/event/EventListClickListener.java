package app.event;

import android.view.View;

import app.base.BaseActivity;
import app.common.AppUtils;
import app.dialog.ConfigNoWrap;
import app.dialog.TextEditDialogBinder;
import app.event3.EventListAdapter;
import app.helper.ParamValidator;
import app.model.Event;
import app.model.Note;
import app.ui.DialogBuilder;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.EventListView;
import me.selvinix.solitude.feature.search.SearchActivity;
import me.selvinix.solitude.feature.timing.TimingActivity;

/**
 * One click listener shared by several controls of the list view; the action code picks the
 * behaviour, and any value other than 0 to 3 falls through to the fill-gaps toggle.
 */
public final class EventListClickListener implements View.OnClickListener {

    public final int action;
    public final EventListView listView;

    public EventListClickListener(EventListView eventListview, int i) {
        this.action = i;
        this.listView = eventListview;
    }

    @Override
    public final void onClick(View view) {

        int action = this.action;
        EventListView listView = this.listView;
        switch (action) {
            case 0: {
                List<? extends Event> list = EventListView.emptyEvents;
                // The list view is required non-null here and the call throws if it is null; the
                // same check opens every branch.
                Intrinsics.checkNotNullParameter(listView, "this$0");
                AppUtils.showDialog(listView.context, null, null, 6);
                return;
            }
            case 1: {
                List<? extends Event> list = EventListView.emptyEvents;
                Intrinsics.checkNotNullParameter(listView, "this$0");
                int flag = TimingActivity.DEFAULT_FLAG;
                BaseActivity context = listView.context;
                // The activity only starts after the context passes the non-null check inside the
                // validator.
                ParamValidator.checkAndStartActivity(context, "context", context, TimingActivity.class);
                return;
            }
            case 2: {
                List<? extends Event> list = EventListView.emptyEvents;
                Intrinsics.checkNotNullParameter(listView, "this$0");
                Note note = listView.nightSummary;
                // The night summary has to be loaded before this control is clickable, because a
                // null note throws here instead of opening an empty editor.
                Intrinsics.checkNotNull(note);
                BaseActivity context = listView.context;
                Intrinsics.checkNotNullParameter(context, "context");
                DialogBuilder builder = new DialogBuilder(context);
                builder.setWindowConfig(ConfigNoWrap.INSTANCE);
                builder.setView(R.layout.dialog_summary_edit, new TextEditDialogBinder(context, "\u591c\u665a\u603b\u7ed3", note));
                builder.show();
                return;
            }
            case 3: {
                List<? extends Event> list = EventListView.emptyEvents;
                Intrinsics.checkNotNullParameter(listView, "this$0");
                int flag = SearchActivity.DEFAULT_FLAG;
                BaseActivity context = listView.context;
                ParamValidator.checkAndStartActivity(context, "context", context, SearchActivity.class);
                return;
            }
            default: {
                List<? extends Event> list = EventListView.emptyEvents;
                Intrinsics.checkNotNullParameter(listView, "this$0");
                // The view's selected state is flipped first and then read back, so the adapter
                // gets the new state and not the old one.
                view.setSelected(!view.isSelected());
                boolean isSelected = view.isSelected();
                EventListAdapter adapter = listView.adapter;
                adapter.fillGaps = isSelected;
                // Setting the adapter's own data again makes it rebuild its rows under the new
                // fill-gaps flag.
                adapter.setData(adapter.data);
                // The empty view is refreshed afterwards, since adding or dropping gap rows can
                // change whether the list counts as empty.
                listView.updateEmptyView();
                return;
            }
        }
    }
}
