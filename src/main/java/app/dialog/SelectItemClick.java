package app.dialog;

import dialog.DialogBuilder;
import app.model.EventType;

/**
 * Passes the picked type on and then closes the dialog. The order matters because the caller sees
 * the choice while the dialog is still open.
 */
public final class SelectItemClick extends aa.j_2 implements z9.l_2<EventType, p9.i_2> {
    public final DialogBuilder $dialog;
    public final z9.l_2<EventType, p9.i_2> $onSelect;

    public SelectItemClick(z9.l_2<? super EventType, p9.i_2> function1, DialogBuilder dialogBuilder) {
        super(1);
        this.$onSelect = (z9.l_2<EventType, p9.i_2>) function1;
        this.$dialog = dialogBuilder;
    }

    @Override
    public final p9.i_2 invoke(EventType eventType) {
        EventType eventType2 = eventType;
        aa.i_2.f(eventType2, "it");
        this.$onSelect.invoke(eventType2);
        DialogBuilder.dismiss(this.$dialog);
        return p9.i_2.a;
    }
}
