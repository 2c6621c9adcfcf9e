/*
 * Updates the external preview's page label whenever the ViewPager reports a page through `b`, and
 * stores that index in the activity's `v`.
 */
package app.picture;

import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.PictureExternalPreviewActivity;

import me.selvinix.solitude.R;

public final class PreviewPageListener implements ViewPager.j_2 {

    public final PictureExternalPreviewActivity activity;

    public PreviewPageListener(PictureExternalPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(int i) {}

    @Override
    public final void b(int i) {
        // Pages are zero-based, so page 0 shows as 1 out of `u.size()`.
        activity.s.setText(activity.getString(R.string.picture_preview_image_num, Integer.valueOf(i + 1), activity.u.size()));
        activity.v = i;
    }

    @Override
    public final void d(float f2, int i, int i2) {}
}
