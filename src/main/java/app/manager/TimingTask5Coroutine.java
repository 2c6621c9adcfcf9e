/*
 * Coroutine body that reloads event types in the storage held by a TimingManager and then, if the
 * root event types are not empty, posts a refresh event through DataManager. create produces a
 * fresh copy bound to the same TimingManager, and invoke chains create with invokeSuspend. The
 * body runs in one step without suspending.
 */
package app.manager;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(c = "me.selvinix.solitude.manager.TimingManager$runTimingTask$5", f = "TimingManager.kt", l = {}, m = "invokeSuspend")
public final class TimingTask5Coroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TimingManager this$0;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TimingTask5Coroutine) (Object) create((CoroutineScope) scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public TimingTask5Coroutine(TimingManager timingManager, Continuation<? super TimingTask5Coroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = timingManager;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new TimingTask5Coroutine(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        this.this$0.getStorage().reloadEventType();
        // rootEventTypes is tested after reloadEventType so that the fresh data decides; an empty
        // list posts nothing, so listeners are not told to refresh.
        if (!this.this$0.getStorage().rootEventTypes.isEmpty()) {
            this.this$0.getStorage().getClass();
            DataManager.postRefreshEvent();
        }
        return Unit.INSTANCE;
    }
}
