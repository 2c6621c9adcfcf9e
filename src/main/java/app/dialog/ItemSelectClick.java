/*
 * Click lambda that passes the filter given at construction to onChanged, then closes the dialog
 * it was built with.
 */
package app.dialog;

import app.dialog2.DialogBuilder;
import app.model.EventFilter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * OK click of the time filter dialog: hands the edited filter back and dismisses the dialog.
 */
public final class ItemSelectClick extends Lambda implements Function1 {
    public final Function1<EventFilter, Unit> onChanged;
    public final EventFilter filter;
    public final DialogBuilder dialog;

    public ItemSelectClick(Function1<EventFilter, Unit> onChanged, EventFilter filter, DialogBuilder dialog) {
        super(1);
        this.onChanged = onChanged;
        this.filter = filter;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object view) {
        // The same filter instance is passed, not a copy, so the caller receives whatever changes
        // were made to that object.
        this.onChanged.invoke(this.filter);
        DialogBuilder.dismiss(this.dialog);
        return Unit.INSTANCE;
    }
}
