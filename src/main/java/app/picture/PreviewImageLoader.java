/*
 * Loads a camera preview file into an ImageView through the global `PictureAppMaster.imageEngine`,
 * using the camera activity as the load context. Nothing is loaded, and no error is raised, when
 * the activity's `b`, the engine or the file is null.
 */
package app.picture;

import android.widget.ImageView;

import app.config.PictureAppMaster;
import app.listener.ImageLoadCallback;

import com.luck.picture.lib.PictureCustomCameraActivity;

import java.io.File;

public final class PreviewImageLoader implements ImageLoadCallback {

    public final PictureCustomCameraActivity activity;

    public PreviewImageLoader(PictureCustomCameraActivity pictureCustomCameraActivity) {
        this.activity = pictureCustomCameraActivity;
    }

    @Override
    public final void loadImage(final File file, final ImageView imageView) {
        PictureSelectorBaseActivity pictureSelectorBaseActivity = activity;
        if (pictureSelectorBaseActivity.b != null && PictureAppMaster.imageEngine != null && file != null) {
            PictureAppMaster.imageEngine.loadImage(pictureSelectorBaseActivity,file.getAbsolutePath(),imageView);
        }
    }
}
