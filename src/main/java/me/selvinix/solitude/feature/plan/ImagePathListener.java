/*
 * Handles an image path for the plan being edited. An empty path opens a picker for a single
 * image, with cropping on and the camera off, and the result goes to ImagePickCallback. A
 * non-empty path is stored on the plan as its image, and the form is then redrawn.
 */
package me.selvinix.solitude.feature.plan;

import kotlin.jvm.internal.Lambda;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import plan.ui.ImagePickCallback;

import com.luck.picture.lib.PictureSelectionModel;

import com.luck.picture.lib.config.PictureSelectionConfig;

import app.log.ImageLoader;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ImagePathListener extends Lambda implements Function1 {
    public final PlanEditActivity3 activity;

    public ImagePathListener(PlanEditActivity3 planEditActivity3) {
        super(1);
        this.activity = planEditActivity3;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null String; a null would fail on length().
        String path = (String) obj;
        boolean z = path.length() == 0;

        // An empty path means no image yet, so open the picker
        if (z) {
            PictureSelector picker = PictureSelector.create(activity);
            PictureSelectionModel builder = new PictureSelectionModel(picker, PictureMimeType.ofImage());
            builder.imageEngine(ImageLoader.getInstance());
            // The picker options are written to the config instance returned by getInstance, after
            // the builder is created and before forResult opens the picker.
            PictureSelectionConfig config = PictureSelectionConfig.getInstance();
            config.maxSelectNum = 1;
            config.enableCrop = true;
            config.isCamera = false;
            builder.forResult(new ImagePickCallback(activity));
        } else {
            // Storing the path is not enough by itself, so refreshViews is called next to redraw
            // from the updated plan.
            this.activity.getPlan().setImgPath(path);
            this.activity.refreshViews();
        }

        return Unit.INSTANCE;
    }
}
