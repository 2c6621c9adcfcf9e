package me.selvinix.solitude.feature.data

import app.date.DateFormatter
import app.export.SheetExporter
import app.manager.UserManager
import app.utils.ColorUtils
import app.utils.DateUtils
import java.io.File

private suspend fun DataActivityGoogle.googleExportCoroutine() {
    // The name matches the other export's form; a null userInfo puts the literal text "null" where
    // the email would go.
    val rootDir = File(
        externalPath,
        "导出-${UserManager.chartManager.get().userInfo?.email}(${DateUtils.curTime().format(DateFormatter.compactDateTime())}" + ").xls"
    )
    // no start callback here, only the finish one
    SheetExporter.exportXls(rootDir, null) { ColorUtils.post(ExportPathMessageGoogle(this@googleExportCoroutine)) }
}
