package me.selvinix.solitude.feature.data

import app.manager.StoragePermissions
import app.manager.SyncManager
import app.util.AppUtils
import app.util.VipChecker
import app.data.download.DownloadPermissionCallback
import app.importer.FilterHelper

/**
 * Handles a menu choice by index: 0 opens VIP, 1 asks for storage, 2 runs the filter import, 3
 * archives.
 */
class TypeActionHandler(private val activity: DataActivityGoogle) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        when(index) {
            0 -> VipChecker.requireVip(activity, true, type = null, TimingManager(activity))
            1 -> StoragePermissions.requestStorageAccess(activity, DownloadPermissionCallback(activity, 0))
            2 -> AppUtils.launchCoroutine(activity, null) {
                FilterHelper(activity)
            }
            3 -> {
                // With fewer than 10 finished events and fewer than 10 projects, local data looks
                // too small. Uploading it would overwrite the server copy, so the user must
                // confirm first.
                if (SyncManager.getSyncState().finishedEvents.size < 10&& SyncManager.getSyncState().projects.size < 10) {
                    AppUtils.showConfirmDialog(activity, 0, "提示", "检测到你本地数据量过少，此操作会覆盖服务器数据，请谨慎操作",
                        mPositiveFunction = EnableOptionAction)
                } else {
                    SyncManager.archive(true)
                }
            }
        }
    }
}
