/*
 * Rotates the crop view a quarter turn per click about the centre of v, then wraps the image to
 * the crop bounds, so four clicks add up to 360.
 */
package x8;

import android.view.View;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.UCropActivity$a;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.TransformImageView;

public final class e_2 implements View.OnClickListener {
    public final UCropActivity a;

    public e_2(UCropActivity activity) {
        this.a = activity;
    }

    @Override
    public final void onClick(View view) {
        GestureCropImageView crop = a.u;
        e_2.rotate(90, crop);
        a.u.setImageToWrapCropBounds(true);
    }

    // Rotates around the crop rect center and reports the new angle
    private static void rotate(int angle, GestureCropImageView crop) {
        float centerX = crop.v.centerX();
        float centerY = crop.v.centerY();
        // Only a zero angle skips the work. onClick always passes 90, so the matrix and the
        // listener are updated on every click.
        if (angle != 0) {
            crop.j.postRotate(angle,centerX,centerY);
            crop.setImageMatrix(crop.j);
            TransformImageView.a_2 listener = crop.m;
            if (listener != null) {
                float currentAngle = crop.i(crop.j);
                ((UCropActivity$a) listener).a(currentAngle);
            }
        }
    }
}
