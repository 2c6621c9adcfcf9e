package app.dialog;

import app.error.Unit;
import app.feature.click.ClickItem;
import app.function.Function1;
import app.model.EventTypeItem;
import app.popup.DialogBuilder;
import app.runtime.Intrinsics;
import app.runtime.LambdaBase;

/**
 * Passes the clicked item's data to the callback, then closes the dialog.
 */
public final class SelectionCallback extends LambdaBase implements Function1 {
    public final Function1<EventTypeItem, Unit> callback;
    public final DialogBuilder dialog;

    public SelectionCallback(Function1<? super EventTypeItem, Unit> function1, DialogBuilder dialog) {
        super(1);
        this.callback = (Function1<EventTypeItem, Unit>) function1;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        ClickItem.Item item = (ClickItem.Item) obj;
        Intrinsics.checkNotNullParameter(item, "it");
        Object data = item.getData();
        ((Function1) this.callback).invoke(data);
        DialogBuilder.dismiss(this.dialog);
        return Unit.INSTANCE;
    }
}
