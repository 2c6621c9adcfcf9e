package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.data.db.EventDBHelper;
import app.model.Event;

/**
 * Saves the event through EventDBHelper with the flag set to true when invoked.
 */
public final class SaveEventAction2 extends Lambda implements Function0 {
    public final Event event;

    @Override
    public final Object invoke() {
        EventDBHelper.INSTANCE.save(event, true);
        return Unit.INSTANCE;
    }

    public SaveEventAction2(Event event) {
        super(0);
        this.event = event;
    }
}
