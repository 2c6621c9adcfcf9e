/*
 * A shared two-argument callback that takes a previous and a current Event. It requires only the
 * first to be non-null and returns Unit without recording anything; the task calendar switch click
 * passes it when timing restarts.
 */
package me.selvinix.solitude.feature.tools.widget.task;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.model.Event;

import kotlin.jvm.functions.Function2;

public final class EmptyPreEventAction extends Lambda implements Function2 {
    public static final EmptyPreEventAction INSTANCE = new EmptyPreEventAction();

    public EmptyPreEventAction() {
        super(2);
    }

    /*
    记录状态，这里不记录
     */
    @Override
    public  final Object invoke(Object first, Object second){
        Event preEvent = (Event) first;
        Event event = (Event) second;
        // Only preEvent is null-checked, and a null one makes this call throw; the second Event is
        // cast but never used.
        Intrinsics.checkNotNullParameter(preEvent, "preEvent");
        return Unit.INSTANCE;
    }
}
