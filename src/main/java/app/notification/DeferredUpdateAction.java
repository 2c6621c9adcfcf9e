/*
 * Captures a root view, a DataManager and the panel's widgets so that invoking it later repaints
 * the panel through PermissionUtils.updatePanel, which receives the nine captured values in
 * constructor order. As a Function0 it takes no arguments and returns Unit, so it is used only for
 * its effect. ShowPanelAction creates it and passes it to ColorUtils.runOnMain.
 */
package app.notification;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.manager.DataManager;
import permission.PermissionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeferredUpdateAction extends Lambda implements Function0 {
    public final View $this_run;
    public final Button $actionButton;
    public final ImageView $iconView;
    public final DataManager $panel;
    public final TextView $titleView;
    public final TextView $subtitleView;
    public final View $divider;
    public final TextView $statusView;
    public final TextView $hintView;

    public DeferredUpdateAction(View root, Button actionButton, ImageView iconView, DataManager panel, TextView titleView, TextView subtitleView, View divider, TextView statusView, TextView hintView) {
        // super(0) sets the lambda's arity: it takes no arguments.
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
        PermissionUtils.updatePanel(
                this.$this_run,
                this.$actionButton,
                this.$iconView,
                this.$panel,
                this.$titleView,
                this.$subtitleView,
                this.$divider,
                this.$statusView,
                this.$hintView
        );
        // Returns Unit because Function0 has to return an object even when there is no result.
        return Unit.INSTANCE;
    }
}
