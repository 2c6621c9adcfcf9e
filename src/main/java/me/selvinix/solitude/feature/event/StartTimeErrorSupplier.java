/*
 * A no-argument callback that, on each invoke, builds an error text saying a time may not precede
 * the captured event's start time, with that start time formatted on a second line.
 */
package me.selvinix.solitude.feature.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.util.DateUtils;
import app.date.DateFormatter;
import app.model.Event;

public final class StartTimeErrorSupplier extends Lambda implements Function0 {
    public final Event event;

    public StartTimeErrorSupplier(Event event) {
        super(0);
        this.event = event;
    }

    @Override
    public final Object invoke() {
        return String.valueOf("不能小于上一个事件的起始时间：\n" + DateUtils.format(this.event.getStartTime(), DateFormatter.INSTANCE.chineseDateTime()));
    }
}
