/*
 * One-argument callback that, on a true result, saves a timing event for a captured task, its
 * attribute sheet and its adapter through TaskAdapter.saveTimingEvent.
 */
package app.task.listeners;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.model.Task;
import app.model.TaskAttributes;
import kotlin.jvm.functions.Function1;

public final class FlagHandler extends Lambda implements Function1 {
    public final TaskAttributes sheet;
    public final Task item;
    public final TaskAdapter owner;

    public FlagHandler(TaskAttributes taskAttributes, Task task, TaskAdapter taskAdapter) {
        super(1);
        this.sheet = taskAttributes;
        this.item = task;
        this.owner = taskAdapter;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // Only true triggers the save; false returns without effect, and a null argument throws
        // NullPointerException while unboxing.
        if (((Boolean) obj).booleanValue()) {
            TaskAdapter.saveTimingEvent(this.sheet, this.item, this.owner);
        }
        return Unit.INSTANCE;
    }
}
