/*
 * Builds, when invoked, an error text saying the time can't be earlier than the previous event's
 * start time. The text is followed by a newline and that time in the app's time format.
 */
package me.selvinix.solitude.feature.timing;

import app.date.DateFormatter;

import app.model.Event;

import app.util.DateUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class EventStartTimeError extends Lambda implements Function0 {
    public final Event event;

    public EventStartTimeError(Event event) {
        super(0);
        this.event = event;
    }

    @Override
    public final Object invoke() {
        return "不能小于上一个事件的起始时间：\n" + DateUtils.format(event.getStartTime(), DateFormatter.INSTANCE.time());
    }
}
