package app.event;

import java.util.ArrayList;
import java.util.List;

import app.error.Unit;
import app.model.Event;
import functions.Function0;
import runtime.LambdaBase;

/**
 * Deferred action that pastes the held events into the given time span under the given title.
 */
public final class CopyEventsTask extends LambdaBase implements Function0 {

    public final String title;
    public final List<Event> events;
    public final long startTime, endTime;

    /**
     * The list is held by reference, so changes made before invoke are pasted too.
     */
    public CopyEventsTask(ArrayList events, long startTime, long endTime, String title) {
        super(0);
        this.events = events;
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
    }

    @Override
    public final Object invoke() {
        MenuActionHandler.pasteEvents(this.events, startTime, endTime, title);
        return Unit.INSTANCE;
    }
}
