/*
 * Deletes the item's remote file by name; only a non-null result triggers the message toast and
 * the remote reload.
 */
package me.selvinix.solitude.feature.data

import app.model.FileItem
import app.net.HttpSync
import util.ColorUtils

suspend fun DataActivity2.remoteFileStatusCoroutine(fileBean: FileItem) {
    HttpSync.deleteFile(fileBean.remoteFileName)?.let {
        ColorUtils.showToast { it.msg }
        loadRemoteFiles()
    }
}
