/*
 * Gives a view a press effect and a delayed action. Down scales target to 95% over 100 ms. Up
 * restores the scale and posts action on target after delayMillis. Cancel only restores the scale.
 */
package app.dialog;

import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Touch handler that shrinks the view slightly while pressed and, when the finger is lifted,
 * runs the action after the given delay.
 */
public final class TouchClickListener implements View.OnTouchListener {
    public final long delayMillis;
    public final View target;
    public final Function0<Unit> action;

    public TouchClickListener(long delayMillis, View target, Function0<Unit> action) {
        this.delayMillis = delayMillis;
        this.target = target;
        this.action = action;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.target.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100L).start();
                break;
            case MotionEvent.ACTION_UP:
                this.target.animate().scaleX(1f).scaleY(1f).setDuration(100L).start();
                // Because the action is posted, even a delay of 0 runs it on a later pass of the
                // message loop, not inside this touch call.
                this.target.postDelayed(this.action::invoke, this.delayMillis);
                break;
            case MotionEvent.ACTION_CANCEL:
                this.target.animate().scaleX(1f).scaleY(1f).setDuration(100L).start();
                break;
        }
        // Returning true consumes every event, moves included, so the view's own click and
        // long-click handling never sees them.
        return true;
    }
}
