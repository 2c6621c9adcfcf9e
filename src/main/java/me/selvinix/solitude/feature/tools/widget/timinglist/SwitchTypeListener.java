/*
 * Handles the background-image choice: index 0 clears the image path, index 1 opens the image
 * picker, and any other index changes nothing before the preview is redrawn.
 */
package me.selvinix.solitude.feature.tools.widget.timinglist;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import widget.WidgetConfig;

public final class SwitchTypeListener extends Lambda implements Function1 {
    public final TimingListConfigActivity activity;

    public SwitchTypeListener(TimingListConfigActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        final int which = ((Number) value).intValue();
        TimingListConfigActivity activity = this.activity;
        if (which != 0) {
            // pickImage only opens the picker. The chosen path arrives later in its callback,
            // which calls refreshUi again, so the refresh below still shows the old image.
            if (which == 1) {
                activity.pickImage();
            }
        } else {
            WidgetConfig config = activity.widgetConfig;
            String emptyPath = "";
            config.imagePath = emptyPath;
        }

        activity.refreshUi();
        return Unit.INSTANCE;
    }
}
