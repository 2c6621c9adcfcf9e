package app.export

import app.logging.log
import app.manager.SyncManager
import app.util.LogUtils
import f9.j_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.layout.m_2
import o9.r2_2
import java.io.File

/**
 * Writes the event sheet and the log sheet into the given file; onFinish, when given, runs once
 * after every attempt.
 */
class ExportExternalXls(private val file: File, private val onFinish: (() -> Unit)?, private val onFailure: () -> Unit) {
    suspend fun run() {
        val dir = SyncManager.getArchiveDir()
        if (!dir.exists()) dir.mkdirs()
        if (!file.exists()) file.createNewFile()
        // Declared outside try so finally can reach it; it stays null if r2_2 throws, which the
        // safe call allows for.
        var excelWriter: m_2? = null
        try {
            excelWriter = r2_2(file.outputStream(), j_2())
            SheetExporter.exportEventSheet(excelWriter)
            SheetExporter.exportLog(excelWriter)
            excelWriter.m()
            withContext(Dispatchers.Main) { onFailure() }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                "e.stackTraceToString():${e.stackTraceToString()}".log()
                LogUtils.logLazy { e.stackTraceToString() }
            }
        } finally {
            excelWriter?.b()
            // Runs after success or a caught exception, on the caller's dispatcher rather than
            // Main.
            onFinish?.invoke()
        }
    }
}
