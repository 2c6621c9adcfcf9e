/*
 * Handles clicks on an event's menu in the event list, with type choosing the action. Type 0 shows
 * a two-option list dialog, where the first option opens the event type picker and the second
 * reruns this class with type 1 on the same view. Any other type opens the remark dialog, bound by
 * RemarkEditDialog, for the event in the list view's activity.
 */
package app.event;

import android.app.Activity;
import android.view.View;

import app.ui.BaseActivity;
import common.AppUtils;
import app.dialog.DimBackgroundConfig;
import app.dialog.GravityConfigAction;
import app.dialog.RemarkEditDialog;
import app.model.Event;
import app.dialog2.DialogBuilder;
import java.lang.ref.WeakReference;
import java.util.List;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.EventListView2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EventItemMenuClickListener implements View.OnClickListener {
    /**
     * The event the menu acts on; it is fixed at construction and passed on to both the type
     * picker and the remark dialog.
     */
    public final Event event;
    public final EventListView2 listView;
    public final int type;

    public EventItemMenuClickListener(EventListView2 eventListView, Event event, int type) {
        this.type = type;
        this.listView = eventListView;
        this.event = event;
    }

    @Override
    public final void onClick(View view) {
        int index = this.type;
        Event event = this.event;
        EventListView2 eventListView = this.listView;
        switch (index) {
            case 0:
                {
                    List<? extends Event> list = EventListView2.copyEvents;
                    Intrinsics.checkNotNullParameter(eventListView, "this$0");
                    Intrinsics.checkNotNullParameter(event, "$event");

                    String[] strArr = new String[]{"修改分类", "编辑内容、标签"};
                    // 0 edits the type; 1 opens the content and tag editor of the other branch.
                    Function1<Integer, Unit> remarkDialogHandler = which -> {
                        if (which == 0) {
                            AppUtils.showEventTypePicker(eventListView.activity, event);
                        } else {
                            // A new listener with type 1 is used so the second option and a direct
                            // type-1 click share one remark dialog path.
                            new EventItemMenuClickListener(eventListView, event, 1).onClick(view);
                        }
                        return Unit.INSTANCE;
                    };
                    AppUtils.showListDialog(eventListView.activity, strArr, remarkDialogHandler);
                    return;
                }
            default:
                {
                    List<? extends Event> list = EventListView2.copyEvents;
                    Intrinsics.checkNotNullParameter(eventListView, "this$0");
                    Intrinsics.checkNotNullParameter(event, "$event");

                    BaseActivity context = eventListView.activity;
                    Intrinsics.checkNotNullParameter(context, "context");
                    // The WeakReference is read right away, so the builder receives the activity
                    // itself.
                    DialogBuilder dialogBuilder = new DialogBuilder((Activity) new WeakReference<>(context).get());
                    dialogBuilder.config(new GravityConfigAction(null));
                    dialogBuilder.background(DimBackgroundConfig.INSTANCE);
                    dialogBuilder.covert(R.layout.dialog_event_remark, new RemarkEditDialog(event, context));
                    // show comes last so the gravity, dimmed background and layout binding are all
                    // in place before the dialog appears.
                    dialogBuilder.show();
                    return;
                }
        }
    }
}
