/*
 * Glide bitmap target for image previews that reports loading to an optional callback and shows
 * the finished bitmap in one of two views. A bitmap more than three times taller than it is wide
 * goes to the zoomable subsampling view, and the plain ImageView is hidden. Any other bitmap goes
 * to the plain view, and the subsampling view is hidden. The callback's loading indicator is shown
 * on start and hidden on either success or failure.
 */
package app.log;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public final class PreviewImageTarget extends CustomTarget<Bitmap> {
    public final OnImageCompleteCallback callback;
    public final ImageView imageView;
    public final SubsamplingScaleImageView longImageView;

    public PreviewImageTarget(OnImageCompleteCallback callback, SubsamplingScaleImageView longImageView, ImageView imageView) {
        super();
        this.callback = callback;
        this.longImageView = longImageView;
        this.imageView = imageView;
    }

    /**
     * Left empty, so the views keep showing the last bitmap after the request is cleared.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        OnImageCompleteCallback localCallback = callback;
        if (localCallback != null) {
            localCallback.onHideLoading();
        }
    }

    @Override
    public final void onLoadStarted(Drawable bitmap) {
        OnImageCompleteCallback localCallback = callback;
        if (localCallback != null) {
            localCallback.onShowLoading();
        }
    }

    @Override
    public final void onResourceReady(Bitmap obj, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) obj;
        OnImageCompleteCallback localCallback = callback;
        if (localCallback != null) {
            localCallback.onHideLoading();
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 判断是否为长图
        boolean isLongImage = height > width * 3;

        // 显示长图预览或普通图片预览
        longImageView.setVisibility(isLongImage ? View.VISIBLE : View.GONE);
        imageView.setVisibility(isLongImage ? View.GONE : View.VISIBLE);

        if (isLongImage) {
            longImageView.setQuickScaleEnabled(true);
            longImageView.setZoomEnabled(true);
            longImageView.setDoubleTapZoomDuration(100);
            longImageView.setMinimumScaleType(2);
            longImageView.setDoubleTapZoomDpi(2);
            // The bitmap is set with a fixed starting state built from scale 0, a centre at point
            // (0, 0) and orientation 0.
            longImageView.setImage(ImageSource.cachedBitmap(bitmap), new ImageViewState(0.0F, new PointF(0.0F, 0.0F), 0));
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }
}
