/*
 * Runs on each global layout pass to measure how far the visible window frame sits above the
 * bottom of the content frame, which is taken as the keyboard height. When the debug tools
 * instance exists, a changed height is passed to the listener and remembered in the shared IntRef,
 * and the frame bounds, the height and the navigation bar height are written into the debug info
 * map.
 */
package app.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.debug.DebugTools;

import app.log.Logger2;

import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View $decorView;
    public final Function1<Integer, Unit> $listener;
    public final Ref.IntRef $lastHeight;
    public final Rect $windowVisibleDisplayRect;
    public final FrameLayout $content;

    public KeyboardLayoutListener(View decorView, Rect windowVisibleDisplayRect, FrameLayout content, Ref.IntRef lastHeight, Function1 listener) {
        this.$decorView = decorView;
        this.$windowVisibleDisplayRect = windowVisibleDisplayRect;
        this.$content = content;
        this.$lastHeight = lastHeight;
        this.$listener = listener;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        View view = this.$decorView;
        Intrinsics.checkNotNullParameter(view, "$decorView");
        Rect rect = this.$windowVisibleDisplayRect;
        Intrinsics.checkNotNullParameter(rect, "$windowVisibleDisplayRect");
        Ref.IntRef lastHeight = this.$lastHeight;
        Intrinsics.checkNotNullParameter(lastHeight, "$lastHeight");
        Function1 listener = this.$listener;
        Intrinsics.checkNotNullParameter(listener, "$listener");
        int state = Logger2.level;
        // Fills the shared Rect with the part of the window not covered by system windows such as
        // the keyboard.
        view.getWindowVisibleDisplayFrame(rect);
        DebugTools debugTools = DebugTools.instance;
        if (debugTools != null) {
            View content = this.$content;
            // For example, content bottom 2000 and visible frame bottom 1200 give 800; with no
            // keyboard both are equal and the result is 0.
            int bottom = content.getBottom() - rect.bottom;
            // Reports only changes, so repeated layout passes at the same height invoke the
            // listener once.
            if (bottom != lastHeight.element) {
                listener.invoke(bottom);
                lastHeight.element = bottom;
            }
            Integer height = Integer.valueOf(bottom);
            Lazy infoItems = kotlin.LazyKt.lazyOf(debugTools.getInfoItems());
            ((HashMap) infoItems.getValue()).put("keyboard-height", height);
            ((HashMap) infoItems.getValue()).put("decorView", "left:" + rect.left + " -- top:" + rect.top + " -- right:" + rect.right + " -- bottom:" + rect.bottom);
            ((HashMap) infoItems.getValue()).put("content", "left:" + content.getLeft() + " -- top:" + content.getTop() + " -- right:" + content.getRight() + " -- bottom:" + content.getBottom());
            Map map = (HashMap) infoItems.getValue();
            Context context = DebugTools.appContext;
            // Throws when the debug tools' app context was never set, after the other entries are
            // already written.
            if (context != null) {
                map.put("navbar-height", DeviceMetrics.getNavigationBarHeight(context));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
        }
    }
}
