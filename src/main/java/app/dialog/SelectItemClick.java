/*
 * An item click callback for a list dialog. It forwards the chosen EventType to onSelect, then
 * dismisses the dialog; ListDialogBinder installs it as the adapter's item click listener.
 */
package app.dialog;

import app.dialog2.DialogBuilder;
import app.model.EventType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectItemClick extends Lambda<Unit> implements Function1<EventType, Unit> {
    public final DialogBuilder $dialog;
    public final Function1<EventType, Unit> $onSelect;

    public SelectItemClick(Function1<? super EventType, Unit> function1, DialogBuilder dialogBuilder) {
        super(1);
        this.$onSelect = (Function1<EventType, Unit>) function1;
        this.$dialog = dialogBuilder;
    }

    @Override
    public final Unit invoke(EventType eventType) {
        EventType eventType2 = eventType;
        Intrinsics.checkNotNullParameter(eventType2, "it");
        // onSelect runs first, so if it throws, the dialog stays open.
        this.$onSelect.invoke(eventType2);
        DialogBuilder.dismiss(this.$dialog);
        return Unit.INSTANCE;
    }
}
