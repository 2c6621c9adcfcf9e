package me.selvinix.solitude.feature.data

import app.date.DateFormatter
import app.export.SheetExporter
import app.manager.UserManager
import util.ColorUtils
import app.util.DateUtils
import java.io.File

suspend fun DataActivityGoogle.googleExportCoroutine() {
    // The name matches the other export's form; a null currentUser puts the literal text "null" where
    // the email would go.
    val rootDir = File(
        outerDir,
        "导出-${UserManager.chartManager.getInstance().currentUser?.email}(${DateUtils.curTime().format(DateFormatter.INSTANCE.compactDateTime())}" + ").xls"
    )
    // no start callback here, only the finish one
    SheetExporter.exportXls(rootDir, null) { ColorUtils.showToast(ExportPathMessageGoogle(this@googleExportCoroutine)) }
}
