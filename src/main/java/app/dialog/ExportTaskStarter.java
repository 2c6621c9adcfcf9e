/*
 * Receives a type number and launches a coroutine on the given activity. The coroutine runs
 * generatePreviewCoroutine with that type plus the range start and end, both event lists and
 * onDone, all captured at construction. invoke returns right after launch, so the work and the
 * onDone call happen asynchronously.
 */
package app.dialog;

import java.util.List;

import app.ui.BaseActivity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.model.Event;

public final class ExportTaskStarter extends Lambda implements Function1 {
    public final BaseActivity context;
    public final Function0<Unit> onDone;
    public final List<Event> list;
    public final long start;
    public final long end;
    public final List<Event> events;

    @Override
    public final Object invoke(Object o) {
        // The argument arrives untyped and is read as any Number, so an Integer or a Long both
        // work.
        int type = ((Number) o).intValue();
        // The lambda ignores its scope and passes only its continuation on.
        kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> task = (scope, cont) -> GeneratePreviewCoroutineKt.generatePreviewCoroutine(type, onDone, list, start, end, events, cont);
        // The coroutine context and the start mode are left at their defaults.
        BuildersKt.launch(context, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
        return Unit.INSTANCE;
    }

    public ExportTaskStarter(long start, long end, BaseActivity context, List list, List events, Function0 onDone) {
        super(1);
        this.context = context;
        this.onDone = onDone;
        this.list = list;
        this.start = start;
        this.end = end;
        this.events = events;
    }
}
