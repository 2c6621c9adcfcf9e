package app.overlay;

import app.ui.floating.DraggableWindow;

/**
 * The floating timer window on screen; its drag handler holds the window manager and the layout.
 */
public final class FloatingWindowState {
    public final DraggableWindow touchListener;

    public FloatingWindowState(DraggableWindow touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Takes the layout off the screen. A layout that is no longer attached is ignored.
     */
    public final void cancel() {
        try {
            // Removes the view at once, not on a later frame. A second cancel throws
            // IllegalArgumentException, which is caught below.
            touchListener.windowManager.removeViewImmediate(touchListener.layout);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
