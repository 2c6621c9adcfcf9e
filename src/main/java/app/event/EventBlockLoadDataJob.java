/*
 * Runs as a coroutine body that switches the block view of an event block view to type 0 and
 * reloads it for one day. It empties the block view's data map, stores the day stamp, starts
 * BlockLoadCoroutine on the default dispatcher, then fills the type adapter with the root event
 * types and hides the type row. invoke builds a fresh instance through create and runs it with
 * Unit; the body has no suspending calls, so it finishes in that one run.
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
import kotlinx.coroutines.CoroutineStart;
import kotlin.ResultKt;

@DebugMetadata(c = "me.selvinix.solitude.feature.event.EventBlockView$loadData$1", f = "EventBlockView.kt", l = {}, m = "invokeSuspend")
public final class EventBlockLoadDataJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EventBlockView blockView;
    public final int dayStamp;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((EventBlockLoadDataJob) (Object) create(scope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        EventBlockView view = blockView;
        ((BlockView2) view.findViewCached(me.selvinix.solitude.R.id.block_view)).setType(0);
        BlockView2 blockView2 = (BlockView2) view.findViewCached(me.selvinix.solitude.R.id.block_view);
        // The map is cleared before the new day is set so blocks from the previous day are not
        // kept beside the new ones.
        blockView2.mapData.clear();
        blockView2.dayStamp = dayStamp;

        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        BlockLoadCoroutine loadJob = new BlockLoadCoroutine(dayStamp, blockView2, null);
        // This launch does not wait for the loader, so the adapter and visibility changes below
        // happen before the loaded data arrives.
        BuildersKt.launch(blockView2.context_, dispatcher, CoroutineStart.DEFAULT, loadJob);

        view.getTypeAdapter().setNewInstance(view.getDataManager().rootEventTypes);
        LinearLayout linearLayout = (LinearLayout) view.findViewCached(me.selvinix.solitude.R.id.ll_type);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "ll_type");
        ui.ViewUtils.setVisible(linearLayout, false);
        return Unit.INSTANCE;
    }

    public EventBlockLoadDataJob(EventBlockView view, int dayStamp, Continuation<? super EventBlockLoadDataJob> continuation) {
        super(2, (Continuation) continuation);

        blockView = view;
        this.dayStamp = dayStamp;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new EventBlockLoadDataJob(blockView, dayStamp, (Continuation) continuation);
    }
}
