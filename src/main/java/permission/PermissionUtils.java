package permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.List;

import app.net.HttpApi;
import app.manager.DataManager;
import app.manager.TimingManager;
import app.model.Event;
import app.model.EventTypeItem;
import app.overlay.FloatingWindowState;
import app.ui.floating.TimingFloatWindow;
import app.date.DateFormatter;
import app.util.DateUtils;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.Date;
import me.selvinix.solitude.App;
import me.selvinix.solitude.R;
import ui.ViewUtils;
import util.ColorUtils;
import common.AppUtils;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Process-wide HTTP client and API, permission checks, and the on/off state of the floating
 * timer window.
 */
public final class PermissionUtils {
    /**
     * Built once in App.onCreate.
     */
    public static OkHttpClient httpClient;
    public static Retrofit retrofit;

    /**
     * The floating timer window while it is on screen, otherwise null.
     */
    public static FloatingWindowState floatingState;

    /**
     * Whether the floating timer window should be on screen.
     */
    public static boolean floatShowing;

    /**
     * The API service built on the shared Retrofit instance; App.onCreate must have run.
     */
    public static final HttpApi createApi() {
        // Throws NullPointerException while retrofit is still null.
        return retrofit.create(HttpApi.class);
    }

    /**
     * Below API 23 overlay windows need no runtime grant.
     */
    public static final boolean hasFloatPermission(Context context) {
        // Settings.canDrawOverlays exists only from API 23, and the short-circuit keeps it from
        // being called earlier.
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    /**
     * True only when every permission in the list is granted.
     */
    public static final boolean hasPermissions(Context context, List<String> permissions) {
        // An empty list counts as all granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static final boolean hasPermissions(Context context, String[] permissions) {
        return hasPermissions(context, Arrays.asList(permissions));
    }

    /**
     * Asks for the permissions that are not granted yet; the result arrives in the activity's
     * onRequestPermissionsResult under requestCode. When the user has refused before, the hint
     * saying why they are needed is shown first.
     */
    public static final void requestPermissions(Activity activity, String hint, int requestCode, String[] permissions) {
        // When everything is already granted, no request is made, so onRequestPermissionsResult is
        // not called.
        if (hasPermissions(activity, permissions)) {
            return;
        }
        for (String permission : permissions) {
            // The toast is shown at most once, however many permissions were refused before.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                Toast.makeText(activity, hint, Toast.LENGTH_LONG).show();
                break;
            }
        }
        // The whole array is requested, including permissions already granted.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Shows or hides the floating timer window. Hiding closes a window that is on screen.
     */
    public static final void showFloat(boolean show) {
        // The wish is stored even when the window cannot be shown for lack of the overlay
        // permission.
        floatShowing = show;
        if (!show && floatingState != null) {
            floatingState.cancel();
            // Cleared so the next show creates a fresh window.
            floatingState = null;
        }
        // An open window is reused, never doubled.
        if (show && floatingState == null && hasFloatPermission(App.appContext)) {
            floatingState = TimingFloatWindow.show(App.appContext);
        }
    }

    /**
     * Fills the float window's panel from the running event: type and colour, elapsed time (or
     * the clock when idle), the estimate left or overrun, the remark, the start/finish button and
     * the transparency set in "config_float_transfer".
     */
    public static final void updatePanel(View root, Button actionButton, ImageView iconView, DataManager data,
                                         TextView titleView, TextView subtitleView, View divider,
                                         TextView statusView, TextView hintView) {
        Event event = TimingManager.getInstance().getCurrentEvent();
        // The type can be missing from the map; then the placeholder title and grey are used.
        EventTypeItem type = data.eventTypeMap.get(event.getTypeId());
        // A startTime of 0 means no event is running.
        boolean idle = event.getStartTime() == 0L;
        titleView.setText(type != null ? type.getTitle() : "无分类");
        iconView.getDrawable().setTint(type != null ? ColorUtils.parseColor(type.getColorArgb()) : Color.GRAY);
        long now = DateUtils.now();
        subtitleView.setText(idle ? DateFormatter.INSTANCE.time().format(new Date())
                : DateUtils.formatDuration(now - event.getStartTime(), true));
        // The estimate row appears only while running and only for a positive estimate.
        boolean hasEstimate = !idle && event.getEstimateTime() > 0L;
        ViewUtils.setGone(divider, !hasEstimate);
        ViewUtils.setGone(statusView, !hasEstimate);
        if (hasEstimate) {
            long end = event.getStartTime() + event.getEstimateTime();
            // With a 30 min estimate, 20 min after the start it shows 10 min left; at 40 min it
            // shows 10 min over.
            statusView.setText(end > now ? "剩余 " + DateUtils.formatDuration(end - now, true)
                    : "超时 " + DateUtils.formatDuration(now - end, true));
        }
        String remark = event.getRemark();
        // Hidden for a null or empty remark.
        ViewUtils.setGone(hintView, remark == null || remark.isEmpty());
        hintView.setText(remark);
        actionButton.setText(idle ? "开始" : "完成");
        // Green while idle (start), red while running (finish).
        actionButton.getBackground().setTint(ColorUtils.getColor(idle ? R.color.green_45B97C : R.color.red_ff6868));
        // Defaults to 1, fully opaque.
        root.setAlpha(((Number) AppUtils.get(1.0F, "config_float_transfer")).floatValue());
    }

    /**
     * Saves the "timing_float_switch" setting and shows or hides the window to match.
     */
    public static final void setFloatEnabled(boolean enabled) {
        // Saved before the window is shown or hidden.
        AppUtils.put(enabled, "timing_float_switch");
        showFloat(enabled);
    }
}
