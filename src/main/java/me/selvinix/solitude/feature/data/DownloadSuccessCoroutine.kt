/*
 * Logs the downloaded file's absolute path, then imports that file with
 * SpreadsheetImporter.importXls, passing ClearCacheAction along.
 */
package me.selvinix.solitude.feature.data

import app.importer.SpreadsheetImporter
import app.log.Logger2
import java.io.File

suspend fun DownloadSuccessCoroutine(file: File) {
    Logger2.log("LOGCAT", "下载成功：${file.absolutePath}")
    SpreadsheetImporter.importXls(file, ClearCacheAction)
}
