/*
 * Turns a finished camera capture into a result Intent carrying the file's absolute path and the
 * activity's selector config `b`, after setting `b.P0` to 1 for a photo or 2 for a video. If `b.b`
 * is true the intent goes to the activity's `z`; otherwise it becomes the OK result and the camera
 * screen is closed through back navigation.
 */
package app.picture;

import android.app.Activity;
import android.content.Intent;

import app.listener.CameraCallback;

import com.luck.picture.lib.PictureCustomCameraActivity;

import java.io.File;

public final class CameraResultHandler implements CameraCallback {

    public final PictureCustomCameraActivity activity;

    public CameraResultHandler(PictureCustomCameraActivity pictureCustomCameraActivity) {
        this.activity = pictureCustomCameraActivity;
    }

    @Override
    public final void onPictureTaken(final File file) {
        // Set before `b` is put into the intent, so the config extra already carries 1 here.
        activity.b.P0 = 1;
        Intent intent = new Intent();
        intent.putExtra("mediaPath", file.getAbsolutePath());
        intent.putExtra("PictureSelectorConfig", activity.b);
        if (activity.b.b) {
            activity.z(intent);
        } else {
            activity.setResult(Activity.RESULT_OK, intent);
            activity.onBackPressed();
        }
    }

    @Override
    public final void onVideoRecorded(final File file) {
        activity.b.P0 = 2;
        Intent intent = new Intent();
        intent.putExtra("mediaPath", file.getAbsolutePath());
        intent.putExtra("PictureSelectorConfig", activity.b);
        if (activity.b.b) {
            activity.z(intent);
        } else {
            activity.setResult(Activity.RESULT_OK, intent);
            activity.onBackPressed();
        }
    }

    /**
     * Cancelling sets no result and leaves the activity open.
     */
    @Override
    public final void onCancel() {}


}
