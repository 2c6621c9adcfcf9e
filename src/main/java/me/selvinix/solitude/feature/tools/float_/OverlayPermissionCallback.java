/*
 * Receives the overlay permission result asked for by PermissionResultListener. On grant it turns
 * the float window on; the list and result flag are ignored. On denial it unchecks the float
 * switch and passes the permission tip message to ColorUtils.showToast.
 */
package me.selvinix.solitude.feature.tools.float_;

import android.widget.Switch;

import app.permission.PermissionCallback;

import permission.PermissionUtils;

import util.ColorUtils;

import java.util.ArrayList;

import me.selvinix.solitude.R;

public final class OverlayPermissionCallback implements PermissionCallback {

    public final FloatActivity activity;

    public OverlayPermissionCallback(FloatActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onGranted(ArrayList list, boolean resultOk) {
        PermissionUtils.setFloatEnabled(true);
    }

    @Override
    public final void onDenied(ArrayList list) {
        ((Switch) activity._$_findCachedView(R.id.switch_float)).setChecked(false);
        ColorUtils.showToast(PermissionTipMessage.INSTANCE);
    }
}
