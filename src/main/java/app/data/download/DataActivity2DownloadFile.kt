/*
 * Downloads one server file into a local directory, logs failure and progress, and on success
 * reloads both activity file lists.
 */
package app.data.download

import app.model.FileItem
import app.net.HttpSync
import app.log.Logger2
import me.selvinix.solitude.feature.data.DataActivity2
import java.io.File

suspend fun DataActivity2DownloadFile(
    fileBean: FileItem,
    toDir: File,
    activity: DataActivity2
) {
    // Takes the text after the last slash, so "a/b.zip" is saved as "b.zip"; with no slash, -1 + 1
    // gives 0 and the whole dir is kept.
    val path = fileBean.dir.substring(fileBean.dir.lastIndexOf("/") + 1)
    HttpSync.download(
        System.getProperty("solitude.files", "http://files.example/") + fileBean.dir,
        File(toDir, path).absolutePath,
        {
            Logger2.logLazy { "下载失败:${it.message}" }
            Logger2.log("LOGCAT", "下载失败：${it.message}")
        },
        { total, downloadIndex, progress ->
            Logger2.logLazy { "下载进度:${progress}" }
            Logger2.log("LOGCAT", "下载进度：${progress}")
        },
        {
            Logger2.logLazy { "下载成功" }
            activity.loadInnerFiles()
            activity.loadOuterFiles()
        }
    )
}
