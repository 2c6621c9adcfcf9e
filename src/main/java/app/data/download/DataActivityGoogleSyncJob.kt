/*
 * Archives the file; a null result returns early and skips the callback.
 */
package app.data.download

import app.net.HttpSync
import java.io.File

suspend fun DataActivityGoogleSyncJob(
    file: File,
    callback: () -> Unit
) {
    HttpSync.archive(file) ?: return
    callback()
}
