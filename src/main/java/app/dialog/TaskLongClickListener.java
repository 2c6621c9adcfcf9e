/*
 * Long-press listener that clears the location of the event being edited and refreshes its task
 * icon through EventEditDialog.updateTaskIcon. It returns true, so the long press counts as
 * handled and Android does not also deliver an ordinary click for it.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;

import app.ui.BaseActivity;
import app.dialog2.DialogHolder;
import app.model.Event;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class TaskLongClickListener implements View.OnLongClickListener {
    /**
     * A raw ObjectRef whose element must be an Event; the cast in onLongClick fails for anything
     * else.
     */
    public final ObjectRef eventHolder;
    public final DialogHolder covertHolder;
    public final ImageView iconView;
    public final BaseActivity contextHolder;

    @Override
    public final boolean onLongClick(View v) {
        ObjectRef event = this.eventHolder;
        Intrinsics.checkNotNullParameter(event, "$event");
        Intrinsics.checkNotNullParameter(covertHolder, "$this_covert");
        ImageView ivTask = this.iconView;
        Intrinsics.checkNotNullParameter(ivTask, "$ivTask");
        BaseActivity context = this.contextHolder;
        Intrinsics.checkNotNullParameter(context, "$context");
        ((Event) event.element).setLocation(null);
        EventEditDialog.updateTaskIcon(event, ivTask, context);
        return true;
    }

    public TaskLongClickListener(ObjectRef eventHolder, DialogHolder covertHolder, ImageView iconView, BaseActivity contextHolder) {
        this.eventHolder = eventHolder;
        this.covertHolder = covertHolder;
        this.iconView = iconView;
        this.contextHolder = contextHolder;
    }
}
