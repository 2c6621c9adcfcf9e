/*
 * Kotlin function of two arguments that ignores both. When invoked it calls the adapter's
 * onEventSaved callback with null if one is set, then tells the adapter its whole data set
 * changed, and returns Unit.
 */
package app.task.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class EventCallbackLambda extends Lambda implements Function2 {

    public final TaskAdapter adapter;

    public EventCallbackLambda(TaskAdapter taskAdapter) {
        super(2);
        this.adapter = taskAdapter;
    }

    @Override
    public final Object invoke(Object preEvent, Object event) {
        TaskAdapter taskAdapter = this.adapter;
        Function1 onEventSaved = taskAdapter.onEventSaved;
        if (onEventSaved != null) {
            onEventSaved.invoke(null);
        }
        taskAdapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
