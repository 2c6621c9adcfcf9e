package app.task.listeners;

/**
 * Callback for a saved event: it notifies the adapter's listener, if there is one, with null, then
 * refreshes the adapter.
 */
public final class EventCallbackLambda extends aa.j_2 implements z9.p_2 {

    public final TaskAdapter adapter;

    public EventCallbackLambda(TaskAdapter taskAdapter) {
        super(2);
        this.adapter = taskAdapter;
    }

    @Override
    public final Object invoke(Object preEvent, Object event) {
        TaskAdapter taskAdapter = this.adapter;
        z9.l_2 onEventSaved = taskAdapter.onEventSaved;
        if (onEventSaved != null) {
            onEventSaved.invoke(null);
        }
        taskAdapter.f();
        return p9.i_2.a;
    }
}
