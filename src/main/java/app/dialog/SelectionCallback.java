/*
 * Handles the selection of an item. After a non-null check, it passes the item unchanged to the
 * callback and then dismisses the dialog.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.model.EventTypeItem;
import app.dialog2.DialogBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectionCallback extends Lambda implements Function1 {
    public final Function1<EventTypeItem, Unit> callback;
    public final DialogBuilder dialog;

    public SelectionCallback(Function1<? super EventTypeItem, Unit> function1, DialogBuilder dialog) {
        super(1);
        this.callback = (Function1<EventTypeItem, Unit>) function1;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        Object data = obj;
        ((Function1) this.callback).invoke(data);
        DialogBuilder.dismiss(this.dialog);
        return Unit.INSTANCE;
    }
}
