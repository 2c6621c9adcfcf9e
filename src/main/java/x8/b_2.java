/*
 * A click listener for a crop screen's aspect ratio options. It applies the tapped option's ratio
 * to the activity's CropImageView, re-wraps the image to the crop bounds, and moves the selection
 * to the tapped option.
 */
package x8;

import android.view.View;
import android.view.ViewGroup;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.CropImageView;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

import java.util.Iterator;

public final class b_2 implements View.OnClickListener {
    public final UCropActivity a;

    public b_2(UCropActivity activity) {
        this.a = activity;
    }

    @Override
    public final void onClick(View view) {
        CropImageView crop = a.u;
        AspectRatioTextView tv = (AspectRatioTextView) ((ViewGroup)view).getChildAt(0);
        if (view.isSelected()) {
            // Tapping the already selected ratio swaps its x and y
            if (tv.l != 0.0F) {
                // Trace: n 4 and o 3 become n 3 and o 4, with l set to 0.75. The swap is skipped
                // when l is 0.
                float ratioX = tv.n;
                float ratioY = tv.n = tv.o;
                tv.o = ratioX;
                tv.l = ratioY / ratioX;
            }
            tv.b();
        }
        crop.setTargetAspectRatio(tv.l);
        a.u.setImageToWrapCropBounds(true);
        // Only a newly selected option updates the group: every view in C is deselected except the
        // tapped one.
        if (!view.isSelected()) {
            Iterator iterator = a.C.iterator();
            while (iterator.hasNext()) {
                View other = (ViewGroup) iterator.next();
                other.setSelected(other == view);
            }
        }
    }
}
