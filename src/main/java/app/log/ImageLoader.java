package app.log;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.luck.picture.lib.PictureExternalPreviewActivity$b_2$a;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Lazily created singleton; the fields are not volatile, so the double-checked lock relies on the
 * runtime memory model.
 */
public final class ImageLoader implements f7.a_2 {
    public static ImageLoader instance;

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

    /**
     * Skips loading when the context is a finishing or destroyed activity, to avoid starting
     * requests for a dead screen.
     */
    @Override
    public void a(Context context, String url, ImageView imageView) {
        if (!isContextValid(context)) {
            return;
        }
        // 加载普通图片
        p3.c.c(context).f(context).m(url).x(imageView);
    }

    @Override
    public void b(Context context, String url, PhotoView imageView, SubsamplingScaleImageView longImageView,
            PictureExternalPreviewActivity$b_2$a callback) {
        if (!isContextValid(context)) {
            return;
        }
        // Bitmap request; the custom target picks between the long-image view and the photo view.
        p3.h_2 requestManager = p3.c.c(context).f(context);
        requestManager.getClass();
        p3.g<Bitmap> builder = new p3.g<Bitmap>(requestManager.a, requestManager, Bitmap.class, requestManager.b).u(p3.h_2.l);
        builder.J = url;
        // Marks the model as set; without it, the URL in J would not be used.
        builder.L = true;
        builder.y(new PreviewImageTarget(callback, longImageView, imageView), builder, p4.e_2.a);
    }

    @Override
    public void c() {
    }

    @Override
    public void d(Context context, String url, ImageView imageView) {
        if (!isContextValid(context)) {
            return;
        }
        // Thumbnail request at 200×200 with the same transform as the rounded variant.
        l4.a_2 options = (p3.g) p3.c.c(context).f(context).m(url).i(200, 200);
        options.getClass();
        p3.g builder = (p3.g) options.q(c4.j_2.b, new c4.f_2());
        ((p3.g) builder.j()).x(imageView);
    }

    @Override
    public void e(Context context, String url, ImageView imageView) {
        if (!isContextValid(context)) {
            return;
        }

        // Load the bitmap and show it with rounded corners
        p3.h_2 requestManager2 = p3.c.c(context).f(context);
        requestManager2.getClass();
        p3.g<Bitmap> requestManager = new p3.g<Bitmap>(requestManager2.a, requestManager2, Bitmap.class, requestManager2.b).u(p3.h_2.l);
        requestManager.J = url;
        requestManager.L = true;
        // 180×180 bitmap with the corners rounded in RoundedBitmapTarget.
        l4.a_2 options = (p3.g) requestManager.i(180, 180);
        options.getClass();
        p3.g builder = (p3.g) ((p3.g) ((p3.g) options.q(c4.j_2.b, new c4.f_2())).o()).j();

        // Assign a RoundedBitmapTarget to handle drawable updates
        RoundedBitmapTarget target = new RoundedBitmapTarget(imageView, context, imageView);
        builder.y(target, builder, p4.e_2.a);
    }

    /**
     * Only activities, directly or as the base context of a wrapper, can be reported as invalid;
     * any other context counts as valid.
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
