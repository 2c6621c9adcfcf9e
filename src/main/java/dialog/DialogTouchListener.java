/*
 * Checks whether a touch lands inside the dialog's content shifted by its left and top insets, and
 * forwards touches outside that area to the dialog as outside touches.
 */
package dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public DialogTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.left = rect.left;
        this.top = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View content = view.findViewById(android.R.id.content);
        int left = content.getLeft() + this.left;
        // Despite their names, width and height hold the right and bottom edges: content left 0
        // plus inset 24 with width 300 gives left 24 and right 324.
        int width = content.getWidth() + left;
        int top = content.getTop() + this.top;
        int height = content.getHeight() + top;
        if (new RectF(left, top, width, height).contains(motionEvent.getX(), motionEvent.getY())) {
            return false;
        }
        // Touches outside the inset content are handed to the dialog as outside touches
        MotionEvent outsideEvent = MotionEvent.obtain(motionEvent);
        if (motionEvent.getAction() == 1) {
            outsideEvent.setAction(4);
        }
        // Before API 28 the copy becomes a down event at minus slop minus one on both axes, so
        // slop 8 puts it at (-9, -9), outside the window.
        if (Build.VERSION.SDK_INT < 28) {
            outsideEvent.setAction(0);
            int slop = this.touchSlop;
            outsideEvent.setLocation(-slop - 1, (-slop) - 1);
        }
        view.performClick();
        return this.dialog.onTouchEvent(outsideEvent);
    }
}
