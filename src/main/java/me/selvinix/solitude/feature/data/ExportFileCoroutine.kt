package me.selvinix.solitude.feature.data

import app.ui.BaseActivity
import app.date.DateFormatter
import app.export.SheetExporter
import app.manager.UserManager
import util.ColorUtils
import app.util.DateUtils
import java.io.File

suspend fun DataActivity2.exportFileCoroutine() {

    // If currentUser is null, the name contains the literal text "null". The timestamp in parentheses
    // keeps each export file distinct.
    val rootDir = File(getOuterDir(), "导出-${UserManager.chartManager.getInstance().currentUser?.email}(${
        DateUtils.curTime().format(
            DateFormatter.INSTANCE.compactDateTime()
        )
    }" + ").xls")
    BaseActivity.showLoadingWithDefaults(this, "导出中", 2)
    // The second argument runs after every attempt (off the main thread): it closes the loading
    // dialog and refreshes the outer list, which holds the new file.
    SheetExporter.exportXls(rootDir, { ColorUtils.runOnMain { hideLoading(); loadOuterFiles() } }) {
        ColorUtils.showToast(ExportPathMessage(this@exportFileCoroutine))
    }
}
