/*
 * Reacts to a chosen option for the task-calendar config screen, which it holds as its only state.
 * Option 0 clears the style's image path, option 1 launches the image picker, and any other value
 * changes nothing. The preview is then redrawn in every case.
 */
package me.selvinix.solitude.feature.tools.widget.task;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.event.sync.TaskCalendarJsonBean;

public final class PickOptionHandler extends Lambda implements Function1 {

    public final TaskCalendarConfigActivity2 activity;

    // Option 0 clears the background image, option 1 opens the image picker.
    @Override
    public final Object invoke(Object value) {
        int option = ((Number) value).intValue();
        TaskCalendarConfigActivity2 activity = this.activity;
        switch (option) {
            case 0:
                TaskCalendarJsonBean style = activity.style;
                style.imgPath = "";
                break;
            case 1:
                activity.pickImage();
                break;
        }

        // This runs before any image has been chosen after option 1. The picker's result callback
        // in pickImage redraws again once a path arrives.
        activity.refreshPreview();
        return Unit.INSTANCE;
    }

    public PickOptionHandler(TaskCalendarConfigActivity2 activity) {
        super(1);
        this.activity = activity;
    }
}
