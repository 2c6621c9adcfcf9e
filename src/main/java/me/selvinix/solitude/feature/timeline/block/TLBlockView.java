/*
 * A plain custom view whose onDraw only defers to View.onDraw, so it draws nothing of its own.
 */
package me.selvinix.solitude.feature.timeline.block;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public final class TLBlockView extends View {
    public TLBlockView(Context context) {
        super(context, null, 0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
