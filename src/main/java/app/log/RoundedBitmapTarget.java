/*
 * Glide target that wraps the loaded bitmap in a RoundedBitmapDrawable instead of setting the
 * bitmap directly. ImageLoader passes the same view both to the base target and as imageView, so
 * the rounded drawable replaces the plain bitmap in that view.
 */
package app.log;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public final class RoundedBitmapTarget extends BitmapImageViewTarget {
    public final Context context;
    public final ImageView imageView;

    public RoundedBitmapTarget(ImageView view, Context context, ImageView imageView) {
        super(view);
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    public final void setResource(Bitmap bitmap) {
        // Resources from the context give the drawable the display density.
        Resources resources = context.getResources();
        RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(resources, bitmap);
        // Apply an 8px corner radius
        roundedDrawable.setCornerRadius(8.0F);
        imageView.setImageDrawable(roundedDrawable);
    }
}
