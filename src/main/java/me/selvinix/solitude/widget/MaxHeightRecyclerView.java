/*
 * RecyclerView whose height is capped by the android:maxHeight attribute read from XML; content
 * taller than the cap scrolls inside it.
 */
package me.selvinix.solitude.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


// 数据超出最大高度时可滚动view
public class MaxHeightRecyclerView extends RecyclerView {
    public int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typed = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        // Falls back to 0, meaning no cap, when the attribute is absent.
        maxHeight = typed.getLayoutDimension(0, maxHeight);
        typed.recycle();
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // AT_MOST lets shorter content stay short: with a 300 px cap, 500 px of items measures to
        // 300.
        int hspec = (maxHeight > 0) ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, hspec);
    }
}
