package me.selvinix.solitude.feature.tools.widget.timinglist;

import functions.OneArgFunction;

import lang.NoValue;

import runtime.LambdaBase;

import widget.WidgetConfig;

/**
 * Index 0 clears the background image path. Index 1 opens the image picker. The page is redrawn in
 * every case, including before a pick completes.
 */
public final class SwitchTypeListener extends LambdaBase implements OneArgFunction {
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
            if (which == 1) {
                activity.pickImage();
            }
        } else {
            WidgetConfig config = activity.widgetConfig;
            String emptyPath = "";
            config.imagePath = emptyPath;
        }

        activity.refreshUi();
        return NoValue.INSTANCE;
    }
}
