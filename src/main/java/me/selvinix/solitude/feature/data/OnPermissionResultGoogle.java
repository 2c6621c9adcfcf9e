/*
 * Receives the result of a permission request made from DataActivityGoogle. On a grant it goes on
 * to request storage access, with a DownloadCallback tied to the activity; on a denial it returns
 * without further action.
 */
package me.selvinix.solitude.feature.data;

import app.manager.StoragePermissions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.data.download.DownloadCallback;

public final class OnPermissionResultGoogle extends Lambda implements Function1 {
    public final me.selvinix.solitude.feature.data.DataActivityGoogle activity;

    @Override
    public final Object invoke(Object p1) {
        // The argument is cast to Boolean and unboxed, so a null or non-Boolean value throws here.
        return this.invoke(((Boolean)p1).booleanValue());
    }

    public final Unit invoke(boolean granted) {
        if (granted) {
            // The trailing 1 is passed to DownloadCallback unchanged; it only tags the caller.
            StoragePermissions.requestStorageAccess(this.activity, new DownloadCallback(this.activity, 1));
        }

        return Unit.INSTANCE;
    }

    public OnPermissionResultGoogle(me.selvinix.solitude.feature.data.DataActivityGoogle activity) {
        super(1);
        this.activity = activity;
    }
}
