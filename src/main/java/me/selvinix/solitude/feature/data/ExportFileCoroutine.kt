package me.selvinix.solitude.feature.data

import app.base.showMessage
import app.date.DateFormatter
import app.export.SheetExporter
import app.manager.UserManager
import app.utils.ColorUtils
import app.utils.DateUtils
import java.io.File

private suspend fun DataActivity2.exportFileCoroutine() {

    // If userInfo is null, the name contains the literal text "null". The timestamp in parentheses
    // keeps each export file distinct.
    val rootDir = File(externalPath, "导出-${UserManager.chartManager.get().userInfo?.email}(${
        DateUtils.curTime().format(
            DateFormatter.compactDateTime()
        )
    }" + ").xls")
    showMessage("导出中", 2)
    // The second argument is the start callback, so the list refreshes when export begins.
    SheetExporter.exportXls(rootDir, { refreshList() }) {
        ColorUtils.post(ExportPathMessage(this@exportFileCoroutine))
    }
}
