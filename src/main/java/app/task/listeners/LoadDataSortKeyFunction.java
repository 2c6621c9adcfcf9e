package app.task.listeners;

import app.model.Task;

/**
 * Turns a task into its sort value as text, for the sorted-order log line.
 */
public final class LoadDataSortKeyFunction extends aa.j_2 implements z9.l_2 {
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
