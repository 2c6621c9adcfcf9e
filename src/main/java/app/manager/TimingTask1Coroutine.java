/*
 * Coroutine body that reloads the project list in the storage held by a TimingManager and then, if
 * that list is not empty, posts a refresh event through DataManager. create builds a fresh copy
 * tied to the same TimingManager, and invoke chains create with invokeSuspend. The body completes
 * in a single step and never suspends.
 */
package app.manager;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(c = "me.selvinix.solitude.manager.TimingManager$runTimingTask$1", f = "TimingManager.kt", l = {}, m = "invokeSuspend")
public final class TimingTask1Coroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TimingManager this$0;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TimingTask1Coroutine) (Object) create((CoroutineScope) scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public TimingTask1Coroutine(TimingManager timingManager, Continuation<? super TimingTask1Coroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = timingManager;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new TimingTask1Coroutine(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        this.this$0.getStorage().reloadProject();
        // The reload must come first, because the emptiness check reads the freshly loaded
        // projects; an empty result posts nothing, so listeners refresh only when projects exist.
        if (!this.this$0.getStorage().projects.isEmpty()) {
            this.this$0.getStorage().getClass();
            DataManager.postRefreshEvent();
        }
        return Unit.INSTANCE;
    }
}
