package app.data.download

import android.app.Activity
import app.event4.BusEvent
import app.manager.StoragePermissions
import org.greenrobot.eventbus.EventBus

/**
 * Storage-access callback of the data centre screens. Once access is held, bus event 7 makes the
 * screen rebuild its groups and directories, so the outer list appears.
 */
class DownloadCallback(val activity: Activity, val kind: Int) : StoragePermissions.PermissionCallback {
    /**
     * Only the grant is handled here. With no screen on the bus the event is simply not acted on.
     */
    override fun onGranted() {
        EventBus.getDefault().post(BusEvent(7))
    }
}
