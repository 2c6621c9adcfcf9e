package app.dialog;

import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.model.Event;
import app.model.EventTypeItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click handler for one item in an event-type list; it hands the picked type to EventTypePickerDialog
 * together with the event and dialog it was built with.
 */
public final class EventResultHandler extends Lambda implements Function1 {
    public final Event item;
    public final Function0<Unit> onResult;
    public final DialogBuilder dialog;

    public EventResultHandler(Event item, Function0<Unit> onResult, DialogBuilder dialog) {
        super(1);
        this.item = item;
        this.onResult = onResult;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        // The cast assumes every item in this list is an EventTypeItem; any other item type throws
        // ClassCastException.
        EventTypeItem item = (EventTypeItem) obj;
        DialogBuilder dialog = this.dialog;
        EventTypePickerDialog.applyEventType(this.item, this.onResult, dialog, item);
        return Unit.INSTANCE;
    }
}
