/*
 * Decides whether to refresh the permission panel, using the floating-window state held in
 * PermissionUtils.floatingState. When that state's touch listener is an EdgeSnapWindow that is not
 * animating, it passes a DeferredUpdateAction carrying the same nine captured views to
 * ColorUtils.runOnMain; otherwise it does nothing. It returns Unit either way.
 */
package app.notification;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.manager.DataManager;
import app.overlay.FloatingWindowState;
import permission.PermissionUtils;
import app.ui.floating.DraggableWindow;
import app.ui.floating.EdgeSnapWindow;
import util.ColorUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowPanelAction extends Lambda implements Function0 {
    public final View $this_run;
    public final Button $actionButton;
    public final ImageView $iconView;
    public final DataManager $panel;
    public final TextView $titleView;
    public final TextView $subtitleView;
    public final View $divider;
    public final TextView $statusView;
    public final TextView $hintView;

    public ShowPanelAction(View root, Button actionButton, ImageView iconView, DataManager panel, TextView titleView, TextView subtitleView, View divider, TextView statusView, TextView hintView) {
        super(0);
        this.$this_run = root;
        this.$actionButton = actionButton;
        this.$iconView = iconView;
        this.$panel = panel;
        this.$titleView = titleView;
        this.$subtitleView = subtitleView;
        this.$divider = divider;
        this.$statusView = statusView;
        this.$hintView = hintView;
    }

    @Override
    public final Object invoke() {
        FloatingWindowState state = PermissionUtils.floatingState;
        // A missing state, a null listener or a listener of another DraggableWindow type all lead
        // to no refresh.
        DraggableWindow listener = state != null ? state.touchListener : null;
        EdgeSnapWindow snapWindow = (EdgeSnapWindow) ((listener instanceof EdgeSnapWindow) ? listener : null);
        boolean idle;
        // animating is set on touch-down and cleared when the snap animation ends, so a refresh
        // happens only between drag gestures.
        if (snapWindow != null && !snapWindow.animating) {
            idle = true;
        } else {
            idle = false;
        }

        // Only refresh the panel while the floating window is not snapping to an edge.
        if (idle) {
            ColorUtils.runOnMain(new DeferredUpdateAction(this.$this_run, this.$actionButton, this.$iconView, this.$panel, this.$titleView, this.$subtitleView, this.$divider, this.$statusView, this.$hintView));
        }

        return Unit.INSTANCE;
    }
}
