package me.selvinix.solitude.feature.data

import log.Logger

fun DownloadErrorCoroutine(throwable: Throwable) {
    // Only logs; the user is not notified.
    Logger.d("LOGCAT", "下载失败：${throwable.message}")
}
