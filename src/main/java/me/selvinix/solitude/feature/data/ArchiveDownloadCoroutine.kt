package me.selvinix.solitude.feature.data

import app.log.PathConstants
import kotlinx.coroutines.CoroutineScope
import app.model.ArchiveBean
import app.net.HttpSync

/**
 * Downloads the archive directory into PathConstants.leadFilePath and hands the error, progress and
 * success cases to the functions below.
 */
suspend fun CoroutineScope.ArchiveDownloadCoroutine(bean: ArchiveBean) {
    HttpSync.download(
            System.getProperty("solitude.files", "https://files.example/") + bean.dir,
            PathConstants.leadFilePath,
            { DownloadErrorCoroutine(it) },
            { _, _, progress -> DownloadProgressCoroutine(progress) },
            { DownloadSuccessCoroutine(it) }
    )
}
