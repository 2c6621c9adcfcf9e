/*
 * Singleton one-argument function that accepts an index as a Number and returns Unit with no other
 * effect.
 */
package app.picker.listeners;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class PickerIndexAction extends Lambda implements Function1 {
    public static final PickerIndexAction INSTANCE = new PickerIndexAction();

    public PickerIndexAction() {
        super(1);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        return Unit.INSTANCE;
    }
}
