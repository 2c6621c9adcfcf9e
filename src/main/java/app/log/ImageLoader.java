/*
 * Glide-backed image engine for the PictureSelector library, shared through a lazily created
 * singleton. Each load first checks the context and returns without loading for a finishing or
 * destroyed activity, or a wrapper around one. Plain loads go straight into the view. Preview
 * loads go to PreviewImageTarget, which picks the normal or the long-image view. Grid thumbnails
 * are cropped to 200 by 200, and folder covers are cropped to 180 by 180 and rounded by
 * RoundedBitmapTarget.
 */
package app.log;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public final class ImageLoader implements ImageEngine {
    public static ImageLoader instance;

    /**
     * Double-checked: the lock is taken only while instance is still null, and the second check
     * stops two threads from both creating one.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!isContextValid(context)) {
            return;
        }
        // 加载普通图片
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
            OnImageCompleteCallback callback) {
        if (!isContextValid(context)) {
            return;
        }
        Glide.with(context).asBitmap().load(url).into(new PreviewImageTarget(callback, longImageView, imageView));
    }

    public void c() {
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!isContextValid(context)) {
            return;
        }
        // override scales the image to a 200 by 200 box and centerCrop fills that box, trimming
        // the longer side.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        if (!isContextValid(context)) {
            return;
        }

        // Load the bitmap and show it with rounded corners
        // 180×180 bitmap with the corners rounded in RoundedBitmapTarget.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop()

        // Assign a RoundedBitmapTarget to handle drawable updates
                .into(new RoundedBitmapTarget(imageView, context, imageView));
    }

    /**
     * Any other context passes as valid, including null or an application context. Only one level
     * of wrapper is unwrapped.
     */
    public static boolean isContextValid(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity != null && !activity.isFinishing() && !activity.isDestroyed();
        } else if (context instanceof ContextWrapper) {
            ContextWrapper wrapper = (ContextWrapper) context;
            if (wrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) wrapper.getBaseContext();
                return activity != null && !activity.isFinishing() && !activity.isDestroyed();
            }
        }
        return true;
    }
}
