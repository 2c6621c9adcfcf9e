/*
 * Singleton four-argument draw callback that only checks its arguments and returns Unit, leaving
 * the item's drawing unchanged.
 */
package app.task.listeners;

import kotlin.jvm.internal.Lambda;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function4;

public final class TaskDrawListener extends Lambda<Unit> implements Function4<RecyclerView.ViewHolder, Boolean, Float, Float, Unit> {
    public static final TaskDrawListener INSTANCE = new TaskDrawListener();

    public TaskDrawListener() {
        // Arity 4 matches the four parameters of invoke.
        super(4);
    }

    @Override // Function4
    public final Unit invoke(RecyclerView.ViewHolder viewHolder, Boolean bool, Float f, Float f2) {
        RecyclerView.ViewHolder viewHolder2 = viewHolder;
        // Unboxing throws NullPointerException if the flag or either float is null, and the check
        // below throws if the holder is null.
        bool.booleanValue();
        f.floatValue();
        f2.floatValue();
        Intrinsics.checkNotNullParameter(viewHolder2, "holder");
        return Unit.INSTANCE;
    }
}
