package app.log;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Wraps a loaded bitmap in a drawable with 8px corners before showing it.
 */
public final class RoundedBitmapTarget extends m4.b_2 {
    public final Context context;
    public final ImageView imageView;

    public RoundedBitmapTarget(ImageView view, Context context, ImageView imageView) {
        super(view);
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    public final void k(Bitmap bitmap) {
        Resources resources = context.getResources();
        o0.b_2 roundedDrawable = new o0.b_2(resources, bitmap);
        // Apply an 8px corner radius
        if (roundedDrawable.g != 8.0F) {
            roundedDrawable.d.setShader(roundedDrawable.e);
            roundedDrawable.g = 8.0F;
            roundedDrawable.invalidateSelf();
        }
        imageView.setImageDrawable(roundedDrawable);
    }
}
