package app.event;

import android.app.Activity;
import android.view.View;

import app.base.BaseActivity;
import app.common.AppUtils;
import app.dialog.DimBackgroundConfig;
import app.dialog.GravityConfigAction;
import app.dialog.RemarkEditDialog;
import app.model.Event;
import app.widget.DialogBuilder;
import java.lang.ref.WeakReference;
import java.util.List;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.EventListView;
import me.selvinix.solitude.feature.event.EventListView.RemarkDialogHandler;

/**
 * Menu listener for a single event: type 0 shows a choice list, any other type opens the remark
 * dialog.
 */
public final class EventItemMenuClickListener implements View.OnClickListener {
    public final Event event;
    public final EventListView listView;
    public final int type;

    public EventItemMenuClickListener(EventListView eventListView, Event event, int type) {
        this.type = type;
        this.listView = eventListView;
        this.event = event;
    }

    @Override
    public final void onClick(View view) {
        int index = this.type;
        Event event = this.event;
        EventListView eventListView = this.listView;
        switch (index) {
            case 0:
                {
                    List<? extends Event> list = EventListView.emptyEvents;
                    aa.Intrinsics.f(eventListView, "this$0");
                    aa.Intrinsics.f(event, "$event");

                    // The order of these entries must match what the handler expects for each
                    // index.
                    String[] strArr = new String[]{"修改分类", "编辑内容、标签"};
                    RemarkDialogHandler remarkDialogHandler = new RemarkDialogHandler(eventListView, event);
                    AppUtils.showListDialog(eventListView.context, strArr, remarkDialogHandler);
                    return;
                }
            default:
                {
                    List<? extends Event> list = EventListView.emptyEvents;
                    aa.Intrinsics.f(eventListView, "this$0");
                    aa.Intrinsics.f(event, "$event");

                    BaseActivity context = eventListView.context;
                    aa.Intrinsics.f(context, "context");
                    // The reference is read at once, so the dialog builder gets the context
                    // directly.
                    DialogBuilder dialogBuilder = new DialogBuilder((Activity) new WeakReference<>(context).get());
                    dialogBuilder.config(new GravityConfigAction(null));
                    dialogBuilder.onDismiss(DimBackgroundConfig.INSTANCE);
                    // The remark dialog edits this event in the given context.
                    dialogBuilder.content(R.layout.dialog_event_remark, new RemarkEditDialog(event, context));
                    dialogBuilder.show();
                    return;
                }
        }
    }
}
