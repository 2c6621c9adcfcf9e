/*
 * Selection callback that forwards a chosen EventTypeItem to the caller's handler and then closes
 * the dialog. The item must be non-null. The handler runs before dismissal, so the dialog is still
 * open while it runs.
 */
package app.dialog;

import kotlin.Unit;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;
import app.model.EventTypeItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemSelectAction extends Lambda implements Function1 {
    public final Function1<EventTypeItem, Unit> onSelected;
    public final DialogBuilder configHolder;

    @Override
    public final Object invoke(Object obj) {
        EventTypeItem it = (EventTypeItem) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        this.onSelected.invoke(it);
        DialogBuilder.dismiss(this.configHolder);
        return Unit.INSTANCE;
    }

    public ItemSelectAction(Function1<? super EventTypeItem, Unit> onSelected, DialogBuilder configHolder) {
        super(1);
        // The cast only narrows the generic type, which is erased at runtime; invoke passes only
        // EventTypeItem values.
        this.onSelected = (Function1<EventTypeItem, Unit>) onSelected;
        this.configHolder = configHolder;
    }
}
