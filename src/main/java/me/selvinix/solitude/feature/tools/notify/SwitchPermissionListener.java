/*
 * Handles the permission result for the first switch. On grant it checks switch_notification and
 * saves TRUE under config_show_notification. On denial it unchecks the switch and shows
 * NotifyPermissionHintOne's text, leaving the saved flag as it was.
 */
package me.selvinix.solitude.feature.tools.notify;

import android.widget.Switch;

import app.permission.PermissionCallback;
import util.ColorUtils;
import common.AppUtils;

import java.util.ArrayList;

import me.selvinix.solitude.R;

public final class SwitchPermissionListener implements PermissionCallback {
    public final NotifyTimerActivity activity;

    public SwitchPermissionListener(NotifyTimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted(ArrayList permissions, boolean all) {
        ((Switch) activity.findCachedView(R.id.switch_notification)).setChecked(true);
        AppUtils.put(Boolean.TRUE, "config_show_notification");
    }

    @Override
    public final void onDenied(ArrayList permissions) {
        ((Switch) activity.findCachedView(R.id.switch_notification)).setChecked(false);
        ColorUtils.showToast(NotifyPermissionHintOne.INSTANCE);
    }
}
