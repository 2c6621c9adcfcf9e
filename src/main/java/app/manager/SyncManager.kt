/*
 * Backs up, exports, downloads and imports the signed-in user's data. cycleBackup keeps a capped
 * set of dated .bak files on external storage. autoBackup skips non-forced runs within twelve
 * hours of the stored push time, then calls cycleBackup and exports a per-device archive that it
 * passes to AutoPushTask. export, exportDB, download and importData each start a GlobalScope
 * coroutine and return at once, so callers learn of completion only through their listener.
 * importData overwrites the local database file, reinitialises it, reloads syncState and posts
 * BusEvent(16).
 */
package app.manager

import android.os.Build
import android.os.Environment
import app.export.SheetExporter
import app.importer.SpreadsheetImporter
import app.log.FileUtils
import app.log.Logger2
import app.model.FileItem
import app.net.HttpSync
import app.date.DateFormatter
import app.event4.BusEvent
import common.AppUtils
import app.util.DateUtils
import ui.ViewUtils
import util.ColorUtils
import app.log.PathConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.selvinix.solitude.App
import org.greenrobot.eventbus.EventBus
import java.io.File

object SyncManager {
    /**
     * Assigned by cycleBackup; as a lateinit property, reading it before cycleBackup has assigned
     * it throws UninitializedPropertyAccessException.
     */
    lateinit var outerDir: File
    /**
     * getCycleBackupFile reads this, so it works only after cycleBackup has set it.
     */
    private lateinit var cycleBackupDir: File
    @JvmField val syncState: DataManager = DataManager.holder.getInstance()
    /**
     * Minimum gap, in milliseconds, between non-forced runs of autoBackup.
     */
    private val backupInterval = DateUtils.HOUR_MILLIS*12

    fun cycleBackup(){
        // Without storage access no folder is made and nothing is backed up.
        if(!StoragePermissions.hasStorageAccess(ViewUtils.appContext())) return

        // A null current user becomes the literal folder name "null" through string interpolation.
        outerDir = File("${ Environment.getExternalStorageDirectory().absolutePath}/TimeLogger/${UserManager.chartManager.getInstance().currentUser?.email}")
        cycleBackupDir = File("${outerDir.absolutePath}/循环备份")
        if (!outerDir.exists()) {
            outerDir.mkdirs()
        }
        if (!cycleBackupDir.exists()) {
            cycleBackupDir.mkdirs()
        }

        val list = cycleBackupDir.listFiles()?.sortedWith(FileModifiedComparator<File>())
        // listFiles returns null for an unreadable folder, and that case also takes the
        // first-backup branch.
        if(list.isNullOrEmpty()){
            export(getCycleBackupFile()) {
                Logger2.log("LOGCAT", "cycleBackup-6：首次循环备份完成")
            }
        }else {
            // The `as Int` cast throws if the stored setting holds another type.
            val cycleBackupCount = AppUtils.get(30, "data_cycle_backup_count") as Int

            val file = getCycleBackupFile()

            // Drop the oldest backup (last in newest-first order) once the limit is reached, unless
            // today's file already exists
            if (!file.exists() && list.size>=cycleBackupCount) {
                // Only one file is removed per run, so lowering the limit from 30 to 10 shrinks
                // the set by one file per new day.
                val deleteFile = list.last()
                FileUtils.deleteFile(deleteFile)
            }

            export(file) {
                Logger2.log("LOGCAT", "cycleBackup-6：循环备份完成")

            }
        }
    }

    /**
     * A null current user gives a "null" uuid segment in the path.
     */
    @JvmStatic fun getArchiveDir() = File(App.DaoProvider.getAppContext().filesDir,"archive/${UserManager.chartManager.getInstance().currentUser?.uuid}/")
    private fun getCycleBackupFile():File {
        // The name depends only on today's date, so a second run on the same day overwrites that
        // day's file.
        val file = File(cycleBackupDir, "备份(${DateUtils.format(DateUtils.now(), DateFormatter.INSTANCE.shortDate())}).bak").also{ f->
            Logger2.log("LOGCAT", "cycleBackup-4.1：${f.absolutePath}")
        }
        return file
    }


    @JvmStatic fun autoBackup(force:Boolean = false){
        if(!UserManager.chartManager.getInstance().isLoggedIn())
            return

        if (!getArchiveDir().exists()) {
            getArchiveDir().mkdirs()
        }
        // Example: if the last push was 11 hours ago, a non-forced call returns here.
        if((!force)){
            val lastTime = AppUtils.get(0L,PathConstants.lastPushTimeKey()) as Long
            if(System.currentTimeMillis()-lastTime<backupInterval)
                return
        }
        // cycleBackup returns before its own export finishes, so the two exports can overlap.
        cycleBackup()

        // The name is fixed per device model, so each run overwrites the previous archive.
        val destFile = File(getArchiveDir(),"${Build.MODEL}(自动备份).bak")
        export(destFile) {
            AutoPushTask(destFile).invoke()
        }
    }

    @JvmStatic fun download(item: FileItem, listener: (File) -> Unit){
        GlobalScope.launch {
            val url = System.getProperty("solitude.files", "http://files.example/") + item.dir
            // Strips the path up to the first '/' at or after index 6: "files/abc/x.bak" gives
            // "x.bak". With no such slash, indexOf gives -1 and the whole dir is kept.
            val path = item.dir.substring(item.dir.indexOf("/",6)+1)
            val archiveDir = getArchiveDir()
            val destFile = File(archiveDir,path)
            // Rejects any resolved path outside archiveDir, such as one escaping it through "..".
            if (!destFile.canonicalPath.startsWith(archiveDir.canonicalPath + File.separator)) {
                Logger2.logLazy { "下载失败:${item.dir}" }
                Logger2.log("LOGCAT", "下载失败：${item.dir}")
                return@launch
            }
            HttpSync.download(
                url,
                destFile.absolutePath,
                {
                    Logger2.logLazy { "下载失败:${it.message}" }
                    Logger2.log("LOGCAT", "下载失败：${it.message}")
                },
                { total, current, progress ->
                    Logger2.logLazy { "下载进度:$progress" }
                    Logger2.log("LOGCAT", "下载进度：$progress")
                },
                {
                    Logger2.logLazy { "下载成功" }
                    listener.invoke(it)
                }
            )
        }
    }

    @JvmStatic fun export(file: File, listener: () -> Unit){
        GlobalScope.launch{
            // Any other extension does nothing, and the listener is never called.
            when(file.extension){
                "xls"->{
                    SheetExporter.exportXls(file) {
                        listener.invoke()
                    }
                }
                "bak"->{
                    SheetExporter.exportDb(file) {
                        listener.invoke()
                    }
                }
            }
        }
    }

    /**
     * Always writes the database format, whatever the file's extension.
     */
    fun exportDB(file: File, listener: () -> Unit){
        GlobalScope.launch {
            SheetExporter.exportDb(file) {
                listener.invoke()
            }
        }
    }

    @JvmStatic fun importData(file: File, listener: () -> Unit){
        GlobalScope.launch {
            when(file.extension) {
                "xls"->{
                    SpreadsheetImporter.importXls(file){
                        listener.invoke()
                        syncState.launchReload()
                        EventBus.getDefault().post(BusEvent(16))
                    }
                }
                "bak"->{
                    val onFinish = {
                        listener.invoke()
                        syncState.launchReload()
                        EventBus.getDefault().post(BusEvent(16))
                    }
                    Logger2.log("leadDB！${file.absolutePath}")
                    val localDbFile = UserManager.chartManager.getInstance().getDatabaseFile()
                    // Keep a copy of the current database before it is overwritten
                    if(file.length()!=localDbFile.length() && localDbFile.length()!=0L) {
                        UserManager.chartManager.getInstance().apply {
                            val destFile =
                                App.DaoProvider.getAppContext().getDatabasePath("${currentUser?.uuid ?: tempUserId}_temp.bak")
                            FileUtils.copyFile(localDbFile, destFile)
                        }
                    }
                    FileUtils.copyFile(file, localDbFile)
                    // Runs after the copy so the database is reopened on the imported file.
                    App.instance.initDatabase()
                    onFinish.invoke()
                }
                else->{
                    // For an unrecognised type the listener is not called and no reload happens.
                    withContext(Dispatchers.Main) {
                        ColorUtils.showToast { "无法识别的文件类型" }
                    }
                }
            }
        }
    }

    /** Same as autoBackup: exports the database and hands it to the auto push. */
    @JvmStatic fun archive(force: Boolean) = autoBackup(force)
}
