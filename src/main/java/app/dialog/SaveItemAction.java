/*
 * A deferred action that saves the captured event through EventDBHelper with the second argument
 * true.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.data.db.EventDBHelper;
import app.model.Event;

public final class SaveItemAction extends Lambda implements Function0 {
    public final Event item;

    @Override
    public final Object invoke() {
        // The event is captured by reference, so any changes made to it before this runs are
        // saved.
        EventDBHelper.INSTANCE.save(item, true);
        return Unit.INSTANCE;
    }

    public SaveItemAction(Event item) {
        super(0);
        this.item = item;
    }
}
