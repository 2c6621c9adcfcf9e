/*
 * Forwards a tag-cell click to EventEditDialog.checkAndCover. It passes the grid adapter, the
 * title view, the selected-event ref, the type ref, the fixed value 1, the activity, the dialog,
 * and a DismissAction for that same dialog. The two refs are shared with the code that built this
 * listener, so both work on the same selection holders.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.ui.BaseActivity;
import app.dialog2.DialogBuilder;
import app.event3.EventTypeGrid3Adapter;
import app.model.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click handler for a tag cell in the event dialog; it hands the type selection to
 * EventEditDialog.checkAndCover.
 */
public final class TagItemClickListener extends Lambda implements Function1 {
    public final EventTypeGrid3Adapter itemBinder;
    public final TextView titleView;
    public final IntRef typeRef;
    public final BaseActivity listener;
    public final DialogBuilder dialog;
    public final ObjectRef<Event> selectedRef;

    /**
     * Parameters come in a different order from the fields, with the dialog first and the activity
     * last, so callers must follow this order.
     */
    public TagItemClickListener(DialogBuilder dialogBuilder, EventTypeGrid3Adapter eventTypeGrid3Adapter, TextView textView, ObjectRef objectRef, IntRef intRef, BaseActivity baseActivity) {
        super(1);
        this.itemBinder = eventTypeGrid3Adapter;
        this.titleView = textView;
        this.typeRef = intRef;
        this.listener = baseActivity;
        this.dialog = dialogBuilder;
        this.selectedRef = objectRef;
    }

    @Override
    public final Object invoke(Object view) {
        Intrinsics.checkNotNullParameter((View) view, "it");
        // A new DismissAction is created on each click, wrapping the same dialog that is also
        // passed directly.
        EventEditDialog.checkAndCover(this.itemBinder, this.titleView, this.selectedRef, this.typeRef, 1, this.listener, this.dialog, new DismissAction(this.dialog));
        return Unit.INSTANCE;
    }
}
