/*
 * Hands the server file list to the callback; a null result skips it.
 */
package app.data.download

import app.model.FileItem
import app.net.HttpSync

suspend fun DataHelperRequestServerFiles(
    callback: (List<FileItem>) -> Unit)
{
    HttpSync.archiveList()?.apply(callback)
}
