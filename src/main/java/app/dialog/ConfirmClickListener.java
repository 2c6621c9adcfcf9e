/*
 * Click handler for a confirm button that tries to save the event held in eventHolder through
 * EventEditDialogInitializer.saveEventType. It closes the dialog only when that call reports
 * success. On failure nothing else happens and the dialog stays open.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.model.TaskBean;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ConfirmClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final DialogBuilder dialog;
    public final ObjectRef<TaskBean> eventHolder;
    public final ImageView ivAction;
    public final TextView tvAction;

    public ConfirmClickListener(DialogBuilder dialogBuilder, ObjectRef<TaskBean> objectRef, ImageView imageView, TextView textView) {
        super(1);
        this.dialog = dialogBuilder;
        this.eventHolder = objectRef;
        this.ivAction = imageView;
        this.tvAction = textView;
    }

    @Override // Function1
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // This passes false where CreateEventClickListener passes true; the holder and both views
        // are handed over unchanged.
        if (EventEditDialogInitializer.saveEventType(eventHolder, ivAction, tvAction, false)) {
            DialogBuilder.dismiss(dialog);
        }
        return Unit.INSTANCE;
    }
}
