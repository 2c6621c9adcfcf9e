/*
 * Maps a chosen list index to the widget's column count, stores it in the activity's widgetConfig
 * and redraws the preview.
 */
package me.selvinix.solitude.feature.tools.widget.timinglist;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class ColumnCountListener extends Lambda implements Function1 {
    public final TimingListConfigActivity activity;

    public ColumnCountListener(TimingListConfigActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        // Index 1 gives 4 columns, 2 gives 5, and 0 or any other index gives 3; e.g. which = 2
        // stores 5, and refreshUi then applies it as the grid's span count.
        final int which = ((Number) value).intValue();
        TimingListConfigActivity activity = this.activity;
        byte columnCount;
        if (which != 1) {
            if (which != 2) {
                columnCount = 3;
            } else {
                columnCount = 5;
            }
        } else {
            columnCount = 4;
        }

        activity.widgetConfig.columnCount = columnCount;
        activity.refreshUi();
        return Unit.INSTANCE;
    }
}
