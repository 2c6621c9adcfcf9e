/*
 * Ignores every reported date and returns Unit; its shared INSTANCE is DatePickerView's default
 * listener, so notifications need no null check.
 */
package me.selvinix.solitude.widget.wheelview;

import java.util.Date;

import kotlin.Unit;

import kotlin.jvm.functions.Function5;

public final class NoOpSelectedListener
        implements Function5<DatePickerView, Integer, Integer, Integer, Date, Unit> {
    public static final NoOpSelectedListener INSTANCE = new NoOpSelectedListener();

    @Override
    public final Unit invoke(DatePickerView view, Integer year, Integer month, Integer day, Date date) {
        return Unit.INSTANCE;
    }
}
