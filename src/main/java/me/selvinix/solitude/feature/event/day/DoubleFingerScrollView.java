package me.selvinix.solitude.feature.event.day;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that scrolls with one finger only: as soon as a second finger is down it leaves the
 * gesture to its child, so the child can handle a pinch.
 */
public final class DoubleFingerScrollView extends ScrollView {
    public DoubleFingerScrollView(Context context) {
        this(context, null);
    }

    public DoubleFingerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false while two or more pointers are down keeps the gesture from being taken
        // from the child.
        if (ev.getPointerCount() > 1) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Multi-pointer events that reach this view are refused, so there is no scrolling while a
        // second finger is down.
        if (ev.getPointerCount() > 1) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
