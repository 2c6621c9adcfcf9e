/*
 * Receives the result of a permission request made from DataActivity2. Only a granted result
 * continues to the storage-access request, with a DownloadCallback bound to the activity; a denied
 * result returns without doing anything.
 */
package me.selvinix.solitude.feature.data;

import app.manager.StoragePermissions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.data.download.DownloadCallback;

public final class OnPermissionResult extends Lambda implements Function1 {
    public final me.selvinix.solitude.feature.data.DataActivity2 activity;

    @Override
    public final Object invoke(Object p1) {
        // The argument is cast to Boolean and unboxed, so a null or non-Boolean value throws
        // before the check.
        return this.invoke(((Boolean)p1).booleanValue());
    }

    public final Unit invoke(boolean granted) {
        if (granted) {
            // The trailing 1 is passed to DownloadCallback unchanged; it only tags the caller.
            StoragePermissions.requestStorageAccess(this.activity, new DownloadCallback(this.activity, 1));
        }

        return Unit.INSTANCE;
    }

    public OnPermissionResult(me.selvinix.solitude.feature.data.DataActivity2 activity) {
        super(1);
        this.activity = activity;
    }
}
