/*
 * Builds a spreadsheet in the given file by having SheetExporter add sheets to one shared
 * workbook, then writes and closes it, with the callback and logging switched onto the main
 * dispatcher.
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

class ExportExternalXls(private val file: File, private val onFinish: (() -> Unit)?, private val onFailure: () -> Unit) {
    suspend fun run() {
        val dir = SyncManager.getArchiveDir()
        // Directory and file creation sit outside the try, so an exception here reaches the caller
        // and neither the finally block nor onFinish runs.
        if (!dir.exists()) dir.mkdirs()
        if (!file.exists()) file.createNewFile()
        // Declared outside try so finally can reach it; it stays null if WritableWorkbookImpl throws, which the
        // safe call allows for.
        var excelWriter: WritableWorkbook? = null
        try {
            // Opening file.outputStream() truncates any existing content before the sheets are
            // added.
            excelWriter = WritableWorkbookImpl(file.outputStream(), true, WorkbookSettings())
            SheetExporter.exportEventSheet(excelWriter)
            SheetExporter.exportLog(excelWriter)
            excelWriter.write()
            // Reached only after write() returns without throwing.
            withContext(Dispatchers.Main) { onFailure() }
        } catch (e: Exception) {
            // A caught exception is logged twice, once eagerly and once lazily, and onFailure is
            // not invoked on this path.
            withContext(Dispatchers.Main) {
                Logger2.log("e.stackTraceToString():${e.stackTraceToString()}")
                Logger2.logLazy { e.stackTraceToString() }
            }
        } finally {
            excelWriter?.close()
            // Runs after close() on the caller's dispatcher, whether or not an exception was
            // caught.
            onFinish?.invoke()
        }
    }
}
