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
import app.bus.BusEvent
import app.util.AppUtils
import app.util.DateUtils
import app.util.ViewUtils
import app.util.log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.selvinix.solitude.App
import org.greenrobot.eventbus.EventBus
import java.io.File

object SyncManager {
    private lateinit var outerDir: File
    private lateinit var cycleBackupDir: File
    private val syncState = DataManager.get()
    private val backupInterval = DateUtils.hourMillis*12

    fun cycleBackup(){
        if(!StoragePermissions.hasStorageAccess(ViewUtils.context())) return

        outerDir = File("${ Environment.getExternalStorageDirectory().absolutePath}/TimeLogger/${UserManager.get().currentUser?.email}")
        cycleBackupDir = File("${outerDir.absolutePath}/循环备份")
        if (!outerDir.exists()) {
            outerDir.mkdirs()
        }
        if (!cycleBackupDir.exists()) {
            cycleBackupDir.mkdirs()
        }

        val list = cycleBackupDir.listFiles()?.sortedWith(FileModifiedComparator())
        if(list.isNullOrEmpty()){
            export(getCycleBackupFile()) {
                LogCat.log("cycleBackup-6：首次循环备份完成")
            }
        }else {
            val cycleBackupCount = AppUtils.getValue(30, "data_cycle_backup_count") as Int

            val file = getCycleBackupFile()

            // Drop the oldest backup once the limit is reached, unless today's file already exists
            if (!file.exists() && list.size>=cycleBackupCount) {
                val deleteFile = list.first()
                FileUtils.deleteFile(deleteFile)
            }

            export(file) {
                LogCat.log("cycleBackup-6：循环备份完成")

            }
        }
    }

    private fun getArchiveDir() = File(App.AppContext.getAppContext().filesDir,"archive/${UserManager.get().currentUser?.uuid}/")
    private fun getCycleBackupFile():File {
        val file = File(cycleBackupDir, "备份(${DateUtils.format(DateUtils.now(), DateFormatter.shortDate())}).bak").also{ f->
            LogCat.log("cycleBackup-4.1：${f.absolutePath}")
        }
        return file
    }


    fun autoBackup(force:Boolean = false){
        if(!UserManager.get().isLoggedIn())
            return

        if (!getArchiveDir().exists()) {
            getArchiveDir().mkdirs()
        }
        if((!force)){
            val lastTime = AppUtils.getValue(0L,C.KV_LAST_PUSH_TIME) as Long
            if(System.currentTimeMillis()-lastTime<backupInterval)
                return
        }

        val destFile = File(getArchiveDir(),"${Build.MODEL}(自动备份).bak")
        export(destFile) {
            AutoPushManager.pushFile(destFile){
                "自动备份完成".toast()
            }
        }
    }

    fun download(item: FileItem, listener: (File) -> Unit){
        GlobalScope.launch {
            val url = "http://files.example/${item.dir}"
            val path = item.dir.substring(item.dir.indexOf("/",6)+1)
            val archiveDir = getArchiveDir()
            val destFile = File(archiveDir,path)
            if (!destFile.canonicalPath.startsWith(archiveDir.canonicalPath + File.separator)) {
                log { "下载失败:${item.dir}" }
                LogCat.log("下载失败：${item.dir}")
                return@launch
            }
            HttpSync.download(
                url,
                destFile.absolutePath,
                {
                    log { "下载失败:${it.message}" }
                    LogCat.log("下载失败：${it.message}")
                },
                { total, current, progress ->
                    log { "下载进度:$progress" }
                    LogCat.log("下载进度：$progress")
                },
                {
                    log { "下载成功" }
                    listener.invoke(it)
                }
            )
        }
    }

    private fun export(file: File, listener: () -> Unit){
        GlobalScope.launch{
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

    fun exportDB(file: File, listener: () -> Unit){
        GlobalScope.launch {
            SheetExporter.exportDb(file) {
                listener.invoke()
            }
        }
    }

    fun lead(file: File, listener: () -> Unit){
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
                    val localDbFile = UserManager.get().getDBPath()
                    // Keep a copy of the current database before it is overwritten
                    if(file.length()!=localDbFile.length() && localDbFile.length()!=0L) {
                        UserManager.get().apply {
                            val destFile =
                                App.AppContext.getAppContext().getDatabasePath("${currentUser?.uuid ?: tempUserId}_temp.bak")
                            FileUtils.copyFile(localDbFile, destFile)
                        }
                    }
                    FileUtils.copyFile(file, localDbFile)
                    App.app.initDatabase()
                    onFinish.invoke()
                }
                else->{
                    withContext(Dispatchers.Main) {
                        log { "无法识别的文件类型" }
                    }
                }
            }
        }
    }



}
