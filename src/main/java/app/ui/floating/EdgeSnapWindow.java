/*
 * Lets the user drag an overlay window and, on release, animates it to the nearer screen edge.
 * Touch-down records where the finger sits inside the view, and each move places the window so
 * that this point stays under the finger, measured against the visible display frame. Release or
 * cancel starts a 500 ms ValueAnimator whose update listener calls updatePosition on every frame.
 * The animating flag is raised on touch-down and cleared by the snap listener when the animation
 * ends, and moved becomes true once the touch point drifts at least 1 dp from where it went down
 * inside the view.
 */
package app.ui.floating;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public final class EdgeSnapWindow extends DraggableWindow {
    /**
     * The finger's position inside the view at touch-down; it is subtracted so the window's
     * top-left corner keeps the same distance from the finger.
     */
    public float touchOffsetX;
    public float touchOffsetY;
    /**
     * Set once a move goes past the 1 dp threshold; it is returned on release, so a drag consumes
     * the up event.
     */
    public boolean moved;
    /**
     * Always 0, so release snaps horizontally; the vertical branch runs only when this value is 1.
     */
    public final int edgeMode = 0;
    public boolean animating = false;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        float downX;
        Rect edgeBounds;
        switch(event.getAction()) {
            // Action 0 is ACTION_DOWN; with no break it falls into default and returns false, so
            // the view's own handling still sees the gesture.
            case 0:
                this.touchOffsetX = event.getX();
                this.touchOffsetY = event.getY();
                this.animating = true;
                this.moved = false;
            default:
                return false;
            // Up (1) and cancel (3) both start a snap.
            case 1:
            case 3:
                downX = event.getRawX();
                edgeBounds = new Rect();
                this.layout.getWindowVisibleDisplayFrame(edgeBounds);
                // Raw screen coordinates are made relative to the visible display frame; for
                // example, raw x 300 with a frame left of 0 gives 300.
                float baseEdge = downX - (float)edgeBounds.left;
                float baseY = event.getRawY();
                edgeBounds = new Rect();
                this.layout.getWindowVisibleDisplayFrame(edgeBounds);
                float axisY = baseY - (float)edgeBounds.top;
                // Snap to the nearer screen edge along the configured axis.
                switch(this.edgeMode) {
                    case 0:
                        edgeBounds = new Rect();
                        this.layout.getWindowVisibleDisplayFrame(edgeBounds);
                        int screenWidth = edgeBounds.right - edgeBounds.left;
                        // The left half snaps to 0 and the right half to the full width. For
                        // example, width 1080 with x 600 gives a target of 1080, and subtracting
                        // an offset of 40 animates x from 560 to 1040.
                        float targetX = baseEdge < (float)screenWidth / 2.0F ? 0.0F : (float)screenWidth;
                        // The vertical position stays fixed during the horizontal snap.
                        float startY = axisY - this.touchOffsetY;
                        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{baseEdge - this.touchOffsetX, targetX - this.touchOffsetX});
                        animator.setDuration(500L);
                        animator.addUpdateListener(new HorizontalSnapUpdate(this, startY));
                        animator.addListener(new HorizontalSnapListener(this));
                        animator.start();
                        break;
                    case 1:
                        edgeBounds = new Rect();
                        this.layout.getWindowVisibleDisplayFrame(edgeBounds);
                        int screenHeight = edgeBounds.bottom - edgeBounds.top;
                        float targetY = axisY < (float)screenHeight / 2.0F ? 0.0F : (float)screenHeight;
                        float startX = baseEdge - this.touchOffsetX;
                        // Animates y from its current value to 0 or the full height while x stays
                        // fixed.
                        ValueAnimator animator2 = ValueAnimator.ofFloat(new float[]{axisY - this.touchOffsetY, targetY});
                        animator2.setDuration(500L);
                        animator2.addUpdateListener(new VerticalSnapUpdate(this, startX));
                        animator2.addListener(new VerticalSnapListener(this));
                        animator2.start();
                }

                return this.moved;
            // Action 2 is ACTION_MOVE: the window follows the finger on every move, before the
            // threshold is checked.
            case 2:
                downX = event.getRawX();
                edgeBounds = new Rect();
                this.layout.getWindowVisibleDisplayFrame(edgeBounds);
                float rawX = downX - (float)edgeBounds.left;
                float rawY = event.getRawY();
                edgeBounds = new Rect();
                this.layout.getWindowVisibleDisplayFrame(edgeBounds);
                float newX = rawX - this.touchOffsetX;
                float newY = rawY - (float)edgeBounds.top - this.touchOffsetY;
                this.updatePosition(newX, newY);
                if (!this.moved) {
                    float offsetX = this.touchOffsetX;
                    float dx = event.getX();
                    float dy = this.touchOffsetY - event.getY();
                    // One dp in pixels on the system display, for example 3 at 3x density; a drift
                    // of that much in x or y counts as a drag.
                    float displayMetrics = TypedValue.applyDimension(1, 1.0F, Resources.getSystem().getDisplayMetrics());
                    boolean exceeded;
                    if (Math.abs(offsetX - dx) >= displayMetrics) {
                        exceeded = true;
                    } else if (Math.abs(dy) >= displayMetrics) {
                        exceeded = true;
                    } else {
                        exceeded = false;
                    }

                    boolean moveOnPx = exceeded;
                    if (moveOnPx) {
                        this.moved = true;
                        return false;
                    }
                }

                return false;
        }

    }
}
