package app.dialog;

import click.ClickEvent;
import dialog.DialogBuilder;
import functions.Function0;
import functions.Function1;
import app.error.Unit;
import app.model.Event;
import app.model.EventTypeItem;
import runtime.Intrinsics;
import runtime.LambdaBase;

/**
 * Click handler for one item in an event-type list; it hands the picked type to EventTypeOps
 * together with the event and dialog it was built with.
 */
public final class EventResultHandler extends LambdaBase implements Function1 {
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
        ClickEvent.Item it = (ClickEvent.Item) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // The cast assumes every item in this list is an EventTypeItem; any other item type throws
        // ClassCastException.
        EventTypeItem item = (EventTypeItem) it.getItem();
        DialogBuilder dialog = this.dialog;
        EventTypeOps.applyEventType(this.item, this.onResult, dialog, item);
        return Unit.INSTANCE;
    }
}
