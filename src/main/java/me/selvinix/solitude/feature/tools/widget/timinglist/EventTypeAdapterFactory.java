package me.selvinix.solitude.feature.tools.widget.timinglist;

import functions.NoArgFunction;

import runtime.LambdaBase;

/**
 * Supplies the single lazily created EventTypeAdapter for the configuration activity.
 */
public final class EventTypeAdapterFactory extends LambdaBase implements NoArgFunction {
    public static final EventTypeAdapterFactory INSTANCE = new EventTypeAdapterFactory();

    public EventTypeAdapterFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new TimingListConfigActivity.EventTypeAdapter();
    }
}
