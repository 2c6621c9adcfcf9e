package app.log;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.PictureExternalPreviewActivity$b_2$a;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Glide-style bitmap target that shows either the zoomable long-image view or the plain photo
 * view, depending on aspect ratio.
 */
public final class PreviewImageTarget extends m4.c<Bitmap> {
    public final j7.b_2 callback;
    public final ImageView imageView;
    public final SubsamplingScaleImageView longImageView;

    public PreviewImageTarget(PictureExternalPreviewActivity$b_2$a callback, SubsamplingScaleImageView longImageView, PhotoView imageView) {
        super();
        this.callback = callback;
        this.longImageView = longImageView;
        this.imageView = imageView;
    }

    @Override
    public final void f(Drawable placeholder) {
    }

    @Override
    public final void d(Drawable errorDrawable) {
        // Load failure; only the callback is told, and neither view is changed.
        j7.b_2 localCallback = callback;
        if (localCallback != null) {
            PictureExternalPreviewActivity$b_2$a currentCallback = (PictureExternalPreviewActivity$b_2$a) localCallback;
            currentCallback.this$1.this$0.u();
        }
    }

    @Override
    public final void a(Drawable bitmap) {
        j7.b_2 localCallback = callback;
        if (localCallback != null) {
            PictureExternalPreviewActivity$b_2$a currentCallback = (PictureExternalPreviewActivity$b_2$a) localCallback;
            currentCallback.this$1.this$0.k();
        }
    }

    @Override
    public final void h(Object obj) {
        // The callback hears of success before the view is chosen.
        Bitmap bitmap = (Bitmap) obj;
        j7.b_2 localCallback = callback;
        if (localCallback != null) {
            PictureExternalPreviewActivity$b_2$a currentCallback = (PictureExternalPreviewActivity$b_2$a) localCallback;
            currentCallback.this$1.this$0.k();
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 判断是否为长图
        boolean isLongImage = height > width * 3;

        // 显示长图预览或普通图片预览
        longImageView.setVisibility(isLongImage ? View.VISIBLE : View.GONE);
        // Exactly one of the two views stays visible.
        imageView.setVisibility(isLongImage ? View.GONE : View.VISIBLE);

        // Example: 1000×4000 is long because 4000 > 3000, while 1000×3000 is not.
        if (isLongImage) {
            longImageView.setQuickScaleEnabled(true);
            longImageView.setZoomEnabled(true);
            longImageView.setDoubleTapZoomDuration(100);
            longImageView.setMinimumScaleType(2);
            longImageView.setDoubleTapZoomDpi(2);
            // Shows the bitmap at scale 0 centred on the origin, so it starts at the top.
            longImageView.z(new r7.e_2(bitmap), new r7.f_2(0.0F, new PointF(0.0F, 0.0F), 0));
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }
}
