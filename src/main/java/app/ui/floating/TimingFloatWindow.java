package app.ui.floating;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.click2.ClickDispatcher;
import app.manager.DataManager;
import app.manager.TimingManager;
import app.notification.ActionClickListener;
import app.notification.ShowPanelAction;
import app.overlay.FloatingWindowState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import me.selvinix.solitude.widget.xtoast.WindowLayout;
import permission.PermissionUtils;
import util.ColorUtils;

/**
 * Builds the floating timer window: a small panel with the current type, the running time, the
 * estimate, the remark and a start/finish button. It is dragged and snapped to the screen edge by
 * an {@link EdgeSnapWindow} and refreshed on every timing tick through {@link ShowPanelAction}.
 */
public final class TimingFloatWindow {
    /** The tick listener of the last window shown, replaced when a new window is shown. */
    private static Function0<Unit> tickListener;

    private TimingFloatWindow() {
    }

    public static FloatingWindowState show(Context context) {
        Context app = context.getApplicationContext();
        WindowLayout layout = new WindowLayout(app);

        LinearLayout root = new LinearLayout(app);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(ColorUtils.dp(12), ColorUtils.dp(8), ColorUtils.dp(12), ColorUtils.dp(8));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(ColorUtils.dp(8));
        root.setBackground(background);

        LinearLayout header = new LinearLayout(app);
        header.setGravity(Gravity.CENTER_VERTICAL);
        ImageView iconView = new ImageView(app);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.GRAY);
        iconView.setImageDrawable(dot);
        header.addView(iconView, new LinearLayout.LayoutParams(ColorUtils.dp(10), ColorUtils.dp(10)));
        TextView titleView = newText(app, 14, Color.BLACK);
        titleView.setPadding(ColorUtils.dp(6), 0, ColorUtils.dp(6), 0);
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView closeView = newText(app, 16, Color.GRAY);
        closeView.setText("×");
        closeView.setOnClickListener(new ActionClickListener(0));
        header.addView(closeView);
        root.addView(header);

        TextView subtitleView = newText(app, 20, Color.BLACK);
        root.addView(subtitleView);
        android.view.View divider = new android.view.View(app);
        divider.setBackgroundColor(Color.LTGRAY);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        TextView statusView = newText(app, 12, Color.DKGRAY);
        root.addView(statusView);
        TextView hintView = newText(app, 12, Color.GRAY);
        hintView.setMaxLines(2);
        root.addView(hintView);
        Button actionButton = new Button(app);
        actionButton.setTextColor(Color.WHITE);
        actionButton.setOnClickListener(new ClickDispatcher(24, TimingManager.getInstance()));
        root.addView(actionButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ColorUtils.dp(36)));
        // A tap on the panel opens the timing dialog.
        root.setOnClickListener(new ActionClickListener(1));

        layout.addView(root, new ViewGroup.LayoutParams(ColorUtils.dp(160), ViewGroup.LayoutParams.WRAP_CONTENT));

        EdgeSnapWindow window = new EdgeSnapWindow();
        window.windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        window.layout = layout;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.y = ColorUtils.dp(200);
        window.layoutParams = params;
        layout.setOnTouchListener(window);
        window.windowManager.addView(layout, params);

        DataManager data = DataManager.holder.getInstance();
        TimingManager timing = TimingManager.getInstance();
        if (tickListener != null) {
            timing.listeners.remove(tickListener);
        }
        tickListener = new ShowPanelAction(root, actionButton, iconView, data, titleView, subtitleView, divider, statusView, hintView);
        timing.listeners.add(tickListener);
        PermissionUtils.updatePanel(root, actionButton, iconView, data, titleView, subtitleView, divider, statusView, hintView);
        return new FloatingWindowState(window);
    }

    private static TextView newText(Context context, float sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setSingleLine(sp > 12);
        return view;
    }
}
