/*
 * Coroutine body that fills the four quadrant lists of a TaskQuadrantView. It first gives each of
 * the four adapters an empty list, then keeps the data manager's tasks that are not archived and
 * sorts them with AppUtils.sortTasks. The sorted tasks are grouped by importance in first-seen
 * order, each group's sort keys are logged, and importance values 0 to 3 each go to their own
 * adapter. invoke builds a fresh instance through create and runs invokeSuspend at once; the body
 * calls no suspending function, so it finishes in a single call.
 */
package app.task.listeners;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import common.AppUtils;
import app.log.Logger2;
import app.model.Task;

import me.selvinix.solitude.feature.task.TaskQuadrantView;
import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "me.selvinix.solitude.feature.task.TaskQuadrantView$loadData$1", f = "TaskQuadrantView.kt", l = {}, m = "invokeSuspend")
public final class TaskQuadrantLoadDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // The view whose adapters and data manager the body reads and writes; create passes it to
    // every new instance.
    public final TaskQuadrantView quadrantView;

    public TaskQuadrantLoadDataCoroutine(TaskQuadrantView taskQuadrantView, Continuation<? super TaskQuadrantLoadDataCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.quadrantView = taskQuadrantView;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each call builds a new instance with the given continuation, so no state carries over
        // between runs. Unit is passed as the starting result.
        return ((TaskQuadrantLoadDataCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the result passed in is a failure; a normal Unit result passes through.
        ResultKt.throwOnFailure(result);
        TaskQuadrantView taskQuadrantView = this.quadrantView;
        // Clearing all four adapters first means an importance with no tasks shows an empty list
        // instead of rows from a previous load.
        taskQuadrantView.getAdapter1().setNewInstance(new ArrayList());
        taskQuadrantView.getAdapter2().setNewInstance(new ArrayList());
        taskQuadrantView.getAdapter3().setNewInstance(new ArrayList());
        taskQuadrantView.getAdapter4().setNewInstance(new ArrayList());
        ArrayList allTasks = taskQuadrantView.getDataManager().projects;
        ArrayList arrayList = new ArrayList();
        for (Object task : allTasks) {
            // Archived tasks are left out; the tasks that remain are copied into a new list, and
            // projects itself is not modified.
            if (!((Task) task).isArchived()) {
                arrayList.add(task);
            }
        }
        // false goes to sortTasks as given; the grouping below keeps this order within each
        // importance.
        Iterable sortedTasks = AppUtils.sortTasks(arrayList, false);
        // Group the sorted tasks by importance, keeping their order
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it = sortedTasks.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Integer num = new Integer(((Task) next).getImportance());
            // Example: sorted importances 2, 0, 2 give the map {2: [t1, t3], 0: [t2]}. Keys stay
            // in first-seen order, and each list keeps the sort order.
            Object group = linkedHashMap.get(num);
            if (group == null) {
                group = new ArrayList();
                linkedHashMap.put(num, group);
            }
            ((List) group).add(next);
        }
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            int logLevel = Logger2.level;
            // Logs each group as its tasks' sort values joined by commas, such as sorted:1,4,7. A
            // limit of -1 means no limit, so the "..." truncation is never used.
            Logger2.log("sorted:".concat(CollectionsKt.joinToString((Iterable) entry.getValue(), ",", "", "", -1, "...", LoadDataSortKeyFunction.INSTANCE)));
            // Importance values outside 0 to 3 match no case, so those tasks appear in no
            // quadrant.
            switch (((Number) entry.getKey()).intValue()) {
                case 0:
                    // toMutableList makes a new list, so the adapter does not share the grouping
                    // list.
                    taskQuadrantView.getAdapter1().setNewInstance(CollectionsKt.toMutableList((Collection) entry.getValue()));
                    break;
                case 1:
                    taskQuadrantView.getAdapter2().setNewInstance(CollectionsKt.toMutableList((Collection) entry.getValue()));
                    break;
                case 2:
                    taskQuadrantView.getAdapter3().setNewInstance(CollectionsKt.toMutableList((Collection) entry.getValue()));
                    break;
                case 3:
                    taskQuadrantView.getAdapter4().setNewInstance(CollectionsKt.toMutableList((Collection) entry.getValue()));
                    break;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The new instance wraps the same view with the given completion; value is not used.
        return (Continuation<Unit>) (Continuation) new TaskQuadrantLoadDataCoroutine(quadrantView, (Continuation) completion);
    }
}
