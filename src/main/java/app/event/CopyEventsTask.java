/*
 * Holds a batch of events with a target time span and a title, and when invoked hands them all to
 * MenuActionHandler.pasteEvents.
 */
package app.event;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import app.model.Event;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CopyEventsTask extends Lambda implements Function0 {

    public final String title;
    public final List<Event> events;
    public final long startTime, endTime;

    /**
     * The list is kept by reference, not copied, so changes made to it before invoke are part of
     * the paste.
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
        MenuActionHandler.Companion.pasteEvents(this.events, startTime, endTime, title);
        return Unit.INSTANCE;
    }
}
