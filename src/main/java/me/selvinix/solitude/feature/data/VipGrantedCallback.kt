package me.selvinix.solitude.feature.data

import app.manager.StoragePermissions
import kotlinx.coroutines.launch

/**
 * Runs the Excel export once the VIP check has passed. The file goes to the outer dir, so storage
 * access is asked for first; without it only the request is made.
 */
class VipGrantedCallback(private val activity: DataActivity2) : () -> Unit {
    override fun invoke() {
        // The backup dirs are made and the export is launched only inside the grant callback, so
        // nothing is written before storage access is granted.
        StoragePermissions.requestStorageAccess(activity) {
            activity.ensureBackupDirs()
            activity.launch { activity.exportFileCoroutine() }
        }
    }
}

/** The DataActivityGoogle twin of VipGrantedCallback. */
class VipGrantedCallbackGoogle(private val activity: DataActivityGoogle) : () -> Unit {
    override fun invoke() {
        // This follows the same order as above, and runs googleExportCoroutine instead.
        StoragePermissions.requestStorageAccess(activity) {
            activity.ensureBackupDirs()
            activity.launch { activity.googleExportCoroutine() }
        }
    }
}
