/*
 * Works out a Material alert dialog's background insets in pixels from the theme, using the
 * Material default dimensions for any inset the style leaves unset, and returns them as a Rect
 * with start and end mapped to left and right.
 */
package dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;

import me.selvinix.solitude.R;


import theme.ThemeHelper;

public final class DialogInsets {
    public static Rect insetsFromAttributes(Context context, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = ThemeHelper.obtainStyledAttributes(context, null, com.google.android.material.R.styleable.MaterialAlertDialog, defStyleAttr, defStyleRes);
        // Indices 2, 3, 1 and 0 of the styleable array are read as start, top, end and bottom; the
        // array is recycled only after all four are read.
        int left = typedArray.getDimensionPixelSize(2, context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int top = typedArray.getDimensionPixelSize(3, context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int right = typedArray.getDimensionPixelSize(1, context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int bottom = typedArray.getDimensionPixelSize(0, context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
        typedArray.recycle();
        // In right-to-left layouts the start inset is on the right
        if (context.getResources().getConfiguration().getLayoutDirection() == 1) {
            int temp = right;
            right = left;
            left = temp;
        }
        return new Rect(left, top, right, bottom);
    }
}
