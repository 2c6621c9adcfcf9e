package me.selvinix.solitude.feature.data

import app.log.PathConstants
import kotlinx.coroutines.CoroutineScope
import app.model.ArchiveBean
import app.net.HttpSync

/**
 * Downloads the archive directory into PathConstants.PATH_LEAD and hands the error, progress and
 * success cases to the functions below.
 */
suspend fun CoroutineScope.ArchiveDownloadCoroutine(bean: ArchiveBean) {
    HttpSync.download(
            "https://files.example/${bean.dir}",
            PathConstants.PATH_LEAD,
            { DownloadErrorCoroutine(it) },
            { _, _, progress -> DownloadProgressCoroutine(progress) },
            { DownloadSuccessCoroutine(it) }
    )
}
