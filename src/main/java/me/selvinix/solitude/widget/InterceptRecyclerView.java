/*
 * RecyclerView whose height is capped at 180dp and which asks its parents not to intercept touches
 * once it receives them.
 */
package me.selvinix.solitude.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import util.ColorUtils;

public final class InterceptRecyclerView extends RecyclerView {

    public final int maxHeight = ColorUtils.dp(180);

    public InterceptRecyclerView(Context context) {
        this(context, null);
    }

    public InterceptRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public final int getMaxHeight() {
        return maxHeight;
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        int i = this.maxHeight;
        // 0x80000000 is MeasureSpec.AT_MOST, so the list may be shorter than maxHeight but never
        // taller; the parent's height spec is not used.
        super.onMeasure(widthSpec,
                i > 0 ? MeasureSpec.makeMeasureSpec(i, 0x80000000) : heightSpec);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        // Keeps ancestors from intercepting the rest of the gesture, so a scrolling parent does
        // not take drags meant for this list.
        requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(e);
    }
}
