/*
 * Writes ten sheets from SheetExporter into one shared workbook in the given file, then notifies
 * on the main dispatcher. Directory and file creation sit inside the try, so any Exception from
 * setup, export or write is only logged, and the workbook is closed in every case.
 */
package app.export

import app.manager.SyncManager
import app.log.Logger2
import jxl.WorkbookSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jxl.write.WritableWorkbook
import jxl.write.biff.WritableWorkbookImpl
import java.io.File

/**
 * Writes ten sheets into one file; onFinish runs only when every sheet and write() complete without an
 * exception.
 */
class ExportXls(private val file: File, private val onFinish: () -> Unit) {
    suspend fun run() {
        var excelWriter: WritableWorkbook? = null
        try {
            val dir = SyncManager.getArchiveDir()
            if (!dir.exists()) dir.mkdirs()
            if (!file.exists()) file.createNewFile()
            // Opening the output stream truncates the file, and the workbook keeps the stream
            // until close() in finally.
            excelWriter = WritableWorkbookImpl(file.outputStream(), true, WorkbookSettings())
            SheetExporter.exportEventType(excelWriter)
            SheetExporter.exportEvent(excelWriter)
            SheetExporter.exportActionFolder(excelWriter)
            SheetExporter.exportActionChain(excelWriter)
            SheetExporter.exportTask(excelWriter)
            SheetExporter.exportSummary(excelWriter)
            SheetExporter.exportEventTag(excelWriter)
            SheetExporter.exportPlanBean(excelWriter)
            SheetExporter.exportPlanPunch(excelWriter)
            SheetExporter.exportAnalysis(excelWriter)
            // Any sheet exporter that throws skips write() and onFinish.
            excelWriter.write()
            withContext(Dispatchers.Main) { onFinish() }
        } catch (e: Exception) {
            // A failure reaches no callback, and the stack trace is only logged, on the main
            // dispatcher.
            withContext(Dispatchers.Main) { Logger2.logLazy { e.stackTraceToString() } }
        } finally {
            // The writer is null here if the directory or file setup, the stream or the
            // constructor threw.
            excelWriter?.close()
        }
    }
}
