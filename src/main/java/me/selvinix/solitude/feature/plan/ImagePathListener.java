package me.selvinix.solitude.feature.plan;

import kotlin.jvm.internal.Lambda;

import picker.ImagePicker;

import plan.ui.ImagePickCallback;

import selector.PickerBuilder;

import options.PickerConfig;

import app.log.ImageLoader;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * An empty path opens the picker; any other path is stored on the plan.
 */
public final class ImagePathListener extends Lambda implements Function1 {
    public final PlanEditActivity3 activity;

    public ImagePathListener(PlanEditActivity3 planEditActivity3) {
        super(1);
        this.activity = planEditActivity3;
    }

    @Override
    public final Object invoke(Object obj) {
        String path = (String) obj;
        boolean z = path.length() == 0;

        // An empty path means no image yet, so open the picker
        if (z) {
            ImagePicker picker = new ImagePicker(activity);
            PickerBuilder builder = new PickerBuilder(picker);
            builder.setEngine(ImageLoader.getInstance());
            PickerConfig config = builder.config;
            // One image only, with cropping and no camera option; the result comes back through
            // ImagePickCallback.
            config.pickCount = 1;
            config.enableCrop = true;
            config.showCamera = false;
            builder.pick(new ImagePickCallback(activity));
        } else {
            this.activity.getPlan().setImgPath(path);
            this.activity.refreshViews();
        }

        return Unit.INSTANCE;
    }
}
