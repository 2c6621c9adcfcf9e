package me.selvinix.solitude.feature.data

import app.manager.StoragePermissions
import app.manager.SyncManager
import common.AppUtils
import vip.VipChecker
import app.data.download.DownloadCallback

/**
 * Handles a menu choice by index: 0 exports to Excel after the VIP check, 1 asks for storage, 2
 * picks an old-version file to import, 3 archives.
 */
class TypeActionHandler(private val activity: DataActivityGoogle) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        when(index) {
            0 -> VipChecker.check(activity, true, 6, VipGrantedCallbackGoogle(activity))
            1 -> StoragePermissions.requestStorageAccess(activity, DownloadCallback(activity, 0))
            2 -> activity.pickImportFile()
            3 -> {
                // With fewer than 10 finished events and fewer than 10 projects, local data looks
                // too small. Uploading it would overwrite the server copy, so the user must
                // confirm first.
                if (SyncManager.syncState.finishedEvents.size < 10&& SyncManager.syncState.projects.size < 10) {
                    AppUtils.showConfirmDialog(activity, 0, "提示", "检测到你本地数据量过少，此操作会覆盖服务器数据，请谨慎操作",
                        null, null, null, EnableOptionAction.INSTANCE)
                } else {
                    SyncManager.archive(true)
                }
            }
        }
    }
}
