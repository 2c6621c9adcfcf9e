/*
 * Passes the file to HttpSync.archive and runs onComplete only when that call returns a non-null
 * response.
 */
package app.manager

import app.net.HttpSync
import java.io.File

class SyncJob(
    private val file: File,
    private val onComplete: () -> Unit
) {
    suspend fun run() {
        val response = HttpSync.archive(file)
        if (response != null) {
            onComplete()
        }
    }
}
