/*
 * Callback bound to a TimingManager that invokes each function in its listeners list, in list
 * order, and returns Unit; a listener that throws stops the remaining ones from running.
 */
package app.manager;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TimingTasksRunner extends Lambda<Unit> implements Function0<Unit> {
    public final TimingManager this$0;

    public TimingTasksRunner(TimingManager timingManager) {
        super(0);
        this.this$0 = timingManager;
    }

    @Override
    public final Unit invoke() {
        for (Function0<Unit> listener : this.this$0.listeners) {
            listener.invoke();
        }
        return Unit.INSTANCE;
    }
}
