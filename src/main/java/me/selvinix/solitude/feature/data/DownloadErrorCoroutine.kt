/*
 * Logs the failed download's throwable message under the LOGCAT tag. Nothing is retried.
 */
package me.selvinix.solitude.feature.data

import app.log.Logger2

fun DownloadErrorCoroutine(throwable: Throwable) {
    Logger2.log("LOGCAT", "下载失败：${throwable.message}")
}
