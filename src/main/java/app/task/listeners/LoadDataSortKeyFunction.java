/*
 * Shared Kotlin function that maps a Task to the string form of its sort value. The quadrant
 * loader uses it as the per-element transform when it logs sorted task groups.
 */
package app.task.listeners;

import app.model.Task;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoadDataSortKeyFunction extends Lambda implements Function1 {
    public static final LoadDataSortKeyFunction INSTANCE = new LoadDataSortKeyFunction();

    public LoadDataSortKeyFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Task task = (Task) obj;
        return String.valueOf(task.getSort());
    }
}
