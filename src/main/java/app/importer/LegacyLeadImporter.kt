/*
 * Reads a legacy xls workbook on the IO dispatcher. Sheet 1 is imported first because its result
 * is needed for the records in sheet 0, then sheets 2 to 4 follow; on success it reloads data and
 * shows a toast.
 */
package app.importer

import app.manager.DataManager
import java.io.File
import java.io.FileInputStream
import jxl.Workbook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.ColorUtils

/**
 * 从旧版导出的 xls 文件导入数据
 */
class LegacyLeadImporter(private val file: File) {
    suspend fun importLegacy() {
        val imported = withContext(Dispatchers.IO) {
            FileInputStream(file).use { f ->
                val book = Workbook.getWorkbook(f)
                // A null result shows the failure toast and returns false, skipping the other
                // sheets and the reload; use still closes the stream.
                val eventTypeGroup = SpreadsheetImporter.importPlans(book.getSheet(1)) ?: run {
                    ColorUtils.showToast { "导入失败" }
                    return@withContext false
                }
                SpreadsheetImporter.importEventRecords(book.getSheet(0), eventTypeGroup)
                SpreadsheetImporter.importReminders(book.getSheet(2))
                SpreadsheetImporter.importTodos(book.getSheet(3))
                SpreadsheetImporter.importNotes(book.getSheet(4))
                book.close()
            }
            true
        }
        if (!imported) return
        DataManager.holder.getInstance().launchReload()
        ColorUtils.showToast { "导入成功" }
    }
}
