package app.task.listeners;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.helper.AppUtils;
import app.log.Logger2;
import app.model.Task;

import me.selvinix.solitude.feature.task.TaskQuadrantView;

/**
 * Reloads the four quadrant lists from all tasks that are not archived, grouped by importance.
 */
@u9.e_2(c = "me.selvinix.solitude.feature.task.TaskQuadrantView$loadData$1", f = "TaskQuadrantView.kt", l = {}, m = "invokeSuspend")
public final class TaskQuadrantLoadDataCoroutine extends u9.g implements z9.p_2 {

    public final TaskQuadrantView quadrantView;

    public TaskQuadrantLoadDataCoroutine(TaskQuadrantView taskQuadrantView, s9.d_2<? super TaskQuadrantLoadDataCoroutine> continuation) {
        super(2, (s9.d_2) continuation);
        this.quadrantView = taskQuadrantView;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((TaskQuadrantLoadDataCoroutine) (Object) create((ia.w_2) coroutineScope, (s9.d_2) continuation)).invokeSuspend(p9.i_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        h2.b_2.l0(result);
        TaskQuadrantView taskQuadrantView = this.quadrantView;
        // All four lists are emptied first, so a quadrant with no tasks ends up empty rather than
        // keeping stale items.
        taskQuadrantView.getAdapter1().J(new ArrayList());
        taskQuadrantView.getAdapter2().J(new ArrayList());
        taskQuadrantView.getAdapter3().J(new ArrayList());
        taskQuadrantView.getAdapter4().J(new ArrayList());
        ArrayList allTasks = taskQuadrantView.getDataManager().taskList;
        ArrayList arrayList = new ArrayList();
        for (Object task : allTasks) {
            if (!((Task) task).isArchived()) {
                arrayList.add(task);
            }
        }
        // Sorting happens before grouping; the LinkedHashMap and the per-group lists keep that
        // order inside each quadrant.
        Iterable sortedTasks = AppUtils.sortTasks(arrayList, false);
        // Group the sorted tasks by importance, keeping their order
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it = sortedTasks.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Integer num = new Integer(((Task) next).getImportance());
            Object group = linkedHashMap.get(num);
            if (group == null) {
                group = new ArrayList();
                linkedHashMap.put(num, group);
            }
            ((List) group).add(next);
        }
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            int logLevel = Logger2.LEVEL;
            Logger2.log("sorted:".concat(q9.k_2.n0((Iterable) entry.getValue(), ",", null, null, LoadDataSortKeyFunction.INSTANCE, 30)));
            // Only importance 0 to 3 maps to an adapter; tasks with any other importance are shown
            // in no quadrant.
            switch (((Number) entry.getKey()).intValue()) {
                case 0:
                    // Each adapter gets its own copy of the group list.
                    taskQuadrantView.getAdapter1().J(q9.k_2.y0((Collection) entry.getValue()));
                    break;
                case 1:
                    taskQuadrantView.getAdapter2().J(q9.k_2.y0((Collection) entry.getValue()));
                    break;
                case 2:
                    taskQuadrantView.getAdapter3().J(q9.k_2.y0((Collection) entry.getValue()));
                    break;
                case 3:
                    taskQuadrantView.getAdapter4().J(q9.k_2.y0((Collection) entry.getValue()));
                    break;
            }
        }
        return p9.i_2.a;
    }

    @Override
    public final s9.d_2<p9.i_2> create(Object value, s9.d_2<?> completion) {
        return (s9.d_2<p9.i_2>) (s9.d_2) new TaskQuadrantLoadDataCoroutine(quadrantView, (s9.d_2) completion);
    }
}
