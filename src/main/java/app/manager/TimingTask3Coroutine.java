/*
 * Coroutine body that reloads events in the storage held by a TimingManager and then, if the
 * finished events are not empty, posts a refresh event through DataManager. create makes a fresh
 * copy tied to the same TimingManager, and invoke chains create with invokeSuspend. The body
 * completes in one step and never suspends.
 */
package app.manager;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(c = "me.selvinix.solitude.manager.TimingManager$runTimingTask$3", f = "TimingManager.kt", l = {}, m = "invokeSuspend")
public final class TimingTask3Coroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TimingManager this$0;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TimingTask3Coroutine) (Object) create((CoroutineScope) scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public TimingTask3Coroutine(TimingManager timingManager, Continuation<? super TimingTask3Coroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = timingManager;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new TimingTask3Coroutine(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        this.this$0.getStorage().reloadEvent();
        // finishedEvents is checked after the reload so that the fresh data decides; when it is
        // empty, no refresh is posted, even if other collections changed.
        if (!this.this$0.getStorage().finishedEvents.isEmpty()) {
            this.this$0.getStorage().getClass();
            DataManager.postRefreshEvent();
        }
        return Unit.INSTANCE;
    }
}
