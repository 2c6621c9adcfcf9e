package me.selvinix.solitude.feature.data

import log.Logger

fun DownloadProgressCoroutine(progress: Float) {
    // Only the progress value is logged; the other two callback arguments are dropped.
    Logger.d("LOGCAT", "下载进度：$progress")
}
