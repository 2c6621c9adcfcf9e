package app.dialog;

import java.util.List;

import base.BaseActivity;
import coroutine.Launcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.model.Event;

/**
 * Starts preview generation for the chosen export type on the activity's coroutine launcher.
 */
public final class ExportTaskStarter extends Lambda implements Function1 {
    public final BaseActivity context;
    public final Function0<Unit> onDone;
    public final List<Event> list;
    public final long start;
    public final long end;
    public final List<Event> events;

    @Override
    public final Object invoke(Object o) {
        int type = ((Number) o).intValue();
        GeneratePreviewTask task = new GeneratePreviewTask(type, onDone, list, start, end, events, null);
        // The 3 is a flag mask to Launcher.launch marking the second and third arguments as
        // defaults.
        Launcher.launch(context, null, task, 3);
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
