/*
 * A wheel listener that turns drag deltas into zoom on the crop view, centred on v. Positive
 * deltas go to t, while zero and negative deltas go to o as a ratio.
 */
package x8;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public final class f_2 implements HorizontalProgressWheelView.a_2 {
    public final UCropActivity a;

    public f_2(UCropActivity activity) {
        this.a = activity;
    }

    @Override
    public final void c() {
        a.u.r();
    }

    @Override
    public final void b() {
        a.u.setImageToWrapCropBounds(true);
    }

    @Override
    public final void a(float f) {
        float step;
        if(f > 0.0f) {
            GestureCropImageView crop = a.u;
            // Wheel delta mapped onto the allowed scale range
            step = (a.u.getMaxScale() - a.u.getMinScale()) / 15000.0f;
            float scale = step * f + crop.getCurrentScale();
            crop.t(scale, crop.v.centerX(), crop.v.centerY());
        } else {
            GestureCropImageView crop = a.u;
            step = (a.u.getMaxScale() - a.u.getMinScale()) / 15000.0f;
            float scale = step * f + crop.getCurrentScale();
            float centerX = crop.v.centerX();
            float centerY = crop.v.centerY();
            if (scale >= crop.getMinScale()) {
                crop.o(scale / crop.getCurrentScale(), centerX, centerY);
            }
        }
    }
}
