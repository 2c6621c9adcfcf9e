/*
 * A wheel listener for the crop screen that turns drag deltas into rotation about the centre of v.
 * After each change it reports the resulting angle to the view's listener.
 */
package x8;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.UCropActivity$a;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public final class c implements HorizontalProgressWheelView.a_2 {
    public final UCropActivity a;

    public c(UCropActivity activity) {
        this.a = activity;
    }

    @Override
    public final void c() {
        // Calls r on the crop view; b then re-wraps the image to the crop bounds.
        a.u.r();
    }

    @Override
    public final void b() {
        a.u.setImageToWrapCropBounds(true);
    }

    @Override
    public final void a(float f) {
        GestureCropImageView crop = a.u;
        // Wheel delta slowed down to a rotation angle
        float angle = f / 42;
        float centerX = crop.v.centerX();
        float centerY = crop.v.centerY();
        if (angle != 0) {
            crop.j.postRotate(angle, centerX, centerY);
            crop.setImageMatrix(crop.j);
            TransformImageView.a_2 listener = crop.m;
            // The callback is skipped when no listener is set, but the matrix change still
            // applies.
            if (listener != null) {
                float currentAngle = crop.i(crop.j);
                ((UCropActivity$a) listener).a(currentAngle);
            }
        }
    }
}
