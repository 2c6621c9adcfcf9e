package app.event;

import android.widget.LinearLayout;

import me.selvinix.solitude.feature.event.BlockView2;
import me.selvinix.solitude.feature.event.EventBlockView;

/**
 * Coroutine body that loads the block view for a day in task mode, type 1.
 */
@u9.DebugMetadata(c = "me.selvinix.solitude.feature.event.EventBlockView$loadTaskData$1", f = "EventBlockView.kt", l = {}, m = "invokeSuspend")
public final class EventBlockLoadTaskDataJob extends u9.SuspendLambda implements z9.Function2 {
    public final EventBlockView blockView;
    public final int dayStamp;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ia.CoroutineScope scope = (ia.CoroutineScope) obj;
        return ((EventBlockLoadTaskDataJob) (Object) create(scope, (s9.Continuation) obj2)).invokeSuspend(app.error.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure passed in as the resume result.
        app.view.ViewUtils.throwOnFailure(result);
        EventBlockView view = blockView;
        ((BlockView2) view.findViewCached(me.selvinix.solitude.R.id.block_view)).setType(1);
        BlockView2 blockView2 = (BlockView2) view.findViewCached(me.selvinix.solitude.R.id.block_view);
        // Clear and set the day before both loads start, so neither fills the view with data for
        // another day.
        blockView2.mapData.clear();
        blockView2.dayStamp = dayStamp;
        ia.m0_2 dispatcher = ia.e0_2.a;
        BlockDataLoadJob loadJob = new BlockDataLoadJob(dayStamp, blockView2, null);
        app.common.AppUtils.launch(blockView2.hostContext, dispatcher, loadJob, 2);
        BlockView2 blockView22 = (BlockView2) view.findViewCached(me.selvinix.solitude.R.id.block_view);
        TaskAddVisibilityUpdater taskAddVisibilityUpdater = new TaskAddVisibilityUpdater(view);
        // Throws if the view is null.
        blockView22.getClass();
        LoadTaskDataCoroutine loadTaskDataCoroutine = new LoadTaskDataCoroutine(blockView22, dayStamp, taskAddVisibilityUpdater, null);
        // The task load reports a count to the updater, which shows or hides the task-add row.
        app.common.AppUtils.launch(blockView22.hostContext, null, loadTaskDataCoroutine, 3);
        LinearLayout linearLayout = (LinearLayout) view.findViewCached(me.selvinix.solitude.R.id.ll_type);
        aa.Intrinsics.e(linearLayout, "ll_type");
        // Task mode shows the type row.
        app.view.ViewUtils.setVisible(linearLayout, true);
        return app.error.Unit.INSTANCE;
    }

    public EventBlockLoadTaskDataJob(EventBlockView view, int dayStamp, s9.Continuation<? super EventBlockLoadTaskDataJob> continuation) {
        super(2, (s9.Continuation) continuation);
        blockView = view;
        this.dayStamp = dayStamp;
    }

    @Override
    public final s9.Continuation<app.error.Unit> create(Object obj, s9.Continuation<?> continuation) {
        EventBlockLoadTaskDataJob eventBlockLoadTaskDataJob = new EventBlockLoadTaskDataJob(blockView, dayStamp, (s9.Continuation) continuation);
        return (s9.Continuation<app.error.Unit>) (s9.Continuation) eventBlockLoadTaskDataJob;
    }
}
