/*
 * Runs as a coroutine body that switches the block view of an event block view to type 1 and
 * reloads both its blocks and its task data for one day. Like the type 0 loader it clears the data
 * map, stores the day stamp and starts BlockLoadCoroutine on the default dispatcher; it also
 * starts loadTaskDataCoroutine in the block view's context scope with a TaskAddVisibilityUpdater,
 * and shows the type row instead of hiding it. invoke creates a fresh instance through create and
 * runs it with Unit, and the body finishes without suspending.
 */
package app.event;

import android.widget.LinearLayout;

import me.selvinix.solitude.feature.event.BlockView2;
import me.selvinix.solitude.feature.event.EventBlockView;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.ResultKt;

@DebugMetadata(c = "me.selvinix.solitude.feature.event.EventBlockView$loadTaskData$1", f = "EventBlockView.kt", l = {}, m = "invokeSuspend")
public final class EventBlockLoadTaskDataJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EventBlockView blockView;
    public final int dayStamp;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((EventBlockLoadTaskDataJob) (Object) create(scope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        EventBlockView view = blockView;
        ((BlockView2) view.findViewCached(me.selvinix.solitude.R.id.block_view)).setType(1);
        BlockView2 blockView2 = (BlockView2) view.findViewCached(me.selvinix.solitude.R.id.block_view);
        // Clearing before the new day stamp is set keeps the previous day's blocks out of the
        // reloaded map.
        blockView2.mapData.clear();
        blockView2.dayStamp = dayStamp;
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        BlockLoadCoroutine loadJob = new BlockLoadCoroutine(dayStamp, blockView2, null);
        BuildersKt.launch(blockView2.context_, dispatcher, CoroutineStart.DEFAULT, loadJob);
        BlockView2 blockView22 = (BlockView2) view.findViewCached(me.selvinix.solitude.R.id.block_view);
        // The updater receives a count from the task loader and shows the task-add row only when
        // that count is above zero.
        TaskAddVisibilityUpdater taskAddVisibilityUpdater = new TaskAddVisibilityUpdater(view);
        // This call only throws NullPointerException early if the block view lookup returned null.
        blockView22.getClass();
        BuildersKt.launch(blockView22.context_, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, cont) -> LoadTaskDataCoroutineKt.loadTaskDataCoroutine(blockView22, dayStamp, taskAddVisibilityUpdater, cont));
        LinearLayout linearLayout = (LinearLayout) view.findViewCached(me.selvinix.solitude.R.id.ll_type);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_type");
        // Neither load is awaited, so the type row is shown before any block or task data has
        // arrived.
        ui.ViewUtils.setVisible(linearLayout, true);
        return Unit.INSTANCE;
    }

    public EventBlockLoadTaskDataJob(EventBlockView view, int dayStamp, Continuation<? super EventBlockLoadTaskDataJob> continuation) {
        super(2, (Continuation) continuation);
        blockView = view;
        this.dayStamp = dayStamp;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        EventBlockLoadTaskDataJob eventBlockLoadTaskDataJob = new EventBlockLoadTaskDataJob(blockView, dayStamp, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) eventBlockLoadTaskDataJob;
    }
}
