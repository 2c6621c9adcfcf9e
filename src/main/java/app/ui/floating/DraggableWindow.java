/*
 * Base touch listener for an overlay window: it holds the window manager, the layout params and
 * the view, and updatePosition moves that view to absolute coordinates.
 */
package app.ui.floating;

import android.view.View;
import android.view.WindowManager;

import me.selvinix.solitude.widget.xtoast.WindowLayout;

public abstract class DraggableWindow implements View.OnTouchListener {
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public WindowLayout layout;

    public final void updatePosition(float posX, float posY) {
        // The float coordinates are truncated toward zero; for example, 12.9 becomes 12.
        int x = (int)posX;
        int y = (int)posY;
        WindowManager.LayoutParams lp = this.layoutParams;
        // 8388659 is Gravity.TOP | Gravity.START, so x and y count from the top-left corner; the
        // update is skipped when both gravity and position already match.
        if (lp.gravity != 8388659 || lp.x != x || lp.y != y) {
            lp.x = x;
            lp.y = y;
            lp.gravity = 8388659;

            try {
                windowManager.updateViewLayout(this.layout, lp);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        }
    }
}
