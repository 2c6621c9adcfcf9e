package app.event;

import android.widget.LinearLayout;

import me.selvinix.solitude.feature.event.BlockView2;
import me.selvinix.solitude.feature.event.EventBlockView;

/**
 * Coroutine body that loads the block view for a day in event mode, type 0.
 */
@u9.DebugMetadata(c = "me.selvinix.solitude.feature.event.EventBlockView$loadData$1", f = "EventBlockView.kt", l = {}, m = "invokeSuspend")
public final class EventBlockLoadDataJob extends u9.SuspendLambda implements z9.Function2 {
    public final EventBlockView blockView;
    public final int dayStamp;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ia.CoroutineScope scope = (ia.CoroutineScope) obj;
        // Each call builds a fresh job through create and runs it at once.
        return ((EventBlockLoadDataJob) (Object) create(scope, (s9.Continuation) obj2)).invokeSuspend(app.error.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure passed in as the resume result before any view is touched.
        app.view.ViewUtils.throwOnFailure(result);
        EventBlockView view = blockView;
        ((BlockView2) view.findViewCached(me.selvinix.solitude.R.id.block_view)).setType(0);
        BlockView2 blockView2 = (BlockView2) view.findViewCached(me.selvinix.solitude.R.id.block_view);
        // Old data is cleared and the day set before loading, so the loader fills the view for the
        // new day only.
        blockView2.mapData.clear();
        blockView2.dayStamp = dayStamp;

        ia.m0_2 dispatcher = ia.e0_2.a;
        BlockDataLoadJob loadJob = new BlockDataLoadJob(dayStamp, blockView2, null);
        // Loading runs on the given dispatcher with the host context as scope, so this body
        // returns before the data arrives.
        app.common.AppUtils.launch(blockView2.hostContext, dispatcher, loadJob, 2);

        view.getTypeAdapter().J(view.getDataManager().eventTypes);
        LinearLayout linearLayout = (LinearLayout) view.findViewCached(me.selvinix.solitude.R.id.ll_type);
        aa.Intrinsics.e(linearLayout, "ll_type");
        // Event mode hides the type row that task mode shows.
        app.view.ViewUtils.setVisible(linearLayout, false);
        return app.error.Unit.INSTANCE;
    }

    public EventBlockLoadDataJob(EventBlockView view, int dayStamp, s9.Continuation<? super EventBlockLoadDataJob> continuation) {
        super(2, (s9.Continuation) continuation);

        blockView = view;
        this.dayStamp = dayStamp;
    }

    @Override
    public final s9.Continuation<app.error.Unit> create(Object obj, s9.Continuation<?> continuation) {
        // The copy keeps the view and day, so a restarted job loads the same day.
        return (s9.Continuation<app.error.Unit>) (s9.Continuation) new EventBlockLoadDataJob(blockView, dayStamp, (s9.Continuation) continuation);
    }
}
