/*
 * Resets the crop view's rotation. On click it rotates by the negative of the current angle about
 * the centre of v, notifies the listener, and then wraps the image to the crop bounds.
 */
package x8;

import android.view.View;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.UCropActivity$a;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.TransformImageView;

public final class d_2 implements View.OnClickListener {
    public final UCropActivity a;

    public d_2(UCropActivity activity) {
        this.a = activity;
    }

    @Override
    public final void onClick(View view) {
        GestureCropImageView crop = a.u;
        // Undo the current rotation
        float angle = -crop.getCurrentAngle();
        float centerX = crop.v.centerX();
        float centerY = crop.v.centerY();
        // At an angle of 30 the view turns by -30, back to 0. At 0 there is no rotation or
        // callback, but the wrap below still runs.
        if (angle != 0) {
            crop.j.postRotate(angle, centerX, centerY);
            crop.setImageMatrix(crop.j);
            TransformImageView.a_2 listener = crop.m;
            if (listener != null) {
                float currentAngle = crop.i(crop.j);
                ((UCropActivity$a) listener).a(currentAngle);
            }
        }
        a.u.setImageToWrapCropBounds(true);
    }
}
