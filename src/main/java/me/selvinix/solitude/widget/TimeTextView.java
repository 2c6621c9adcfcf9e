/*
 * Plain View with an empty onDraw, so it only occupies the space its layout gives it; the
 * constructor passes no attribute set.
 */
package me.selvinix.solitude.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public final class TimeTextView extends View {
    public TimeTextView(Context context) {
        super(context, null, 0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // 不绘制任何内容
    }
}
