/*
 * A one-argument callback that takes a Boolean. True requests SYSTEM_ALERT_WINDOW for the activity
 * and routes the answer to OverlayPermissionCallback. False only unchecks the float switch. The
 * argument is cast to boolean, so a null or non-Boolean value throws.
 */
package me.selvinix.solitude.feature.tools.float_;

import android.widget.Switch;

import app.permission.PermissionRequest;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import me.selvinix.solitude.R;

public final class PermissionResultListener extends Lambda implements Function1 {

    public final FloatActivity activity;

    public PermissionResultListener(FloatActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        if ((boolean) p1) {
            PermissionRequest request = new PermissionRequest(activity);
            request.permission("android.permission.SYSTEM_ALERT_WINDOW");
            request.request(new OverlayPermissionCallback(activity));
        } else {
            ((Switch) activity._$_findCachedView(R.id.switch_float)).setChecked(false);
        }
        return Unit.INSTANCE;
    }
}
