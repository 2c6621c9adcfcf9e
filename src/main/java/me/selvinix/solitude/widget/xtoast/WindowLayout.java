/*
 * Frame layout that lets one stored touch listener see each touch event before normal dispatch and
 * consume it by returning true, and that gives children wrap-content size by default.
 */
package me.selvinix.solitude.widget.xtoast;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WindowLayout extends FrameLayout {

    @Nullable
    public OnTouchListener listener;

    public WindowLayout(@NonNull Context context) {
        super(context);
    }

    @Override
    public final boolean dispatchTouchEvent(@NonNull MotionEvent event) {
        //如果触摸事件被消费了，那么直接返回
        if (null != listener) {
            if (listener.onTouch(this, event))
                return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Stores the listener here instead of handing it to View, so it runs from dispatchTouchEvent
     * ahead of the children rather than only when this view handles the event itself.
     */
    @Override
    public void setOnTouchListener(@Nullable OnTouchListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public final LayoutParams generateDefaultLayoutParams() {
        // Width and height both wrap content, replacing FrameLayout's match-parent default.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
