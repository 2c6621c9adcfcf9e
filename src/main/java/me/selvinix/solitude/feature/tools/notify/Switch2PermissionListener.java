/*
 * Handles the permission result for the second switch. On grant it checks switch_notification2 and
 * saves TRUE under config_show_notification_timer2. On denial it unchecks the switch and shows
 * NotifyPermissionHintTwo's text, leaving the saved flag as it was.
 */
package me.selvinix.solitude.feature.tools.notify;

import android.widget.Switch;

import app.permission.PermissionCallback;
import util.ColorUtils;
import common.AppUtils;

import java.util.ArrayList;

import me.selvinix.solitude.R;

public final class Switch2PermissionListener implements PermissionCallback {
    public final NotifyTimerActivity activity;

    public Switch2PermissionListener(NotifyTimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted(ArrayList permissions, boolean all) {
        ((Switch) activity.findCachedView(R.id.switch_notification2)).setChecked(true);
        AppUtils.put(Boolean.TRUE, "config_show_notification_timer2");
    }

    @Override
    public final void onDenied(ArrayList permissions) {
        ((Switch) activity.findCachedView(R.id.switch_notification2)).setChecked(false);
        ColorUtils.showToast(NotifyPermissionHintTwo.INSTANCE);
    }
}
