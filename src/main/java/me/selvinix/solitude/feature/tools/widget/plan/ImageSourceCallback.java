/*
 * Handles a choice of image source for PlanCalendarConfigActivity, given as an integer. It either
 * empties imgPath on the activity's shared planConfig or starts the image picker, and then redraws
 * the preview.
 */
package me.selvinix.solitude.feature.tools.widget.plan;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.widget.plan.PlanCalendarJsonBean;

public final class ImageSourceCallback extends Lambda implements Function1 {
    public final PlanCalendarConfigActivity activity;

    public ImageSourceCallback(PlanCalendarConfigActivity activity) {
        super(1);
        this.activity = activity;
    }

    // 0 clears the chosen image, 1 opens the image picker.
    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        PlanCalendarConfigActivity activity = this.activity;
        if (intValue != 0) {
            if (intValue == 1) {
                activity.pickImage();
            }
        } else {
            PlanCalendarJsonBean planConfig = activity.planConfig;
            planConfig.getClass();
            planConfig.imgPath = "";
        }
        // This runs for any value, even one other than 0 or 1. When the picker is opened, its own
        // result callback redraws a second time once an image comes back.
        activity.refreshViews();
        return Unit.INSTANCE;
    }
}
