/*
 * Logs each progress value that HttpSync.download reports, under the LOGCAT tag.
 */
package me.selvinix.solitude.feature.data

import app.log.Logger2

fun DownloadProgressCoroutine(progress: Float) {
    Logger2.log("LOGCAT", "下载进度：$progress")
}
