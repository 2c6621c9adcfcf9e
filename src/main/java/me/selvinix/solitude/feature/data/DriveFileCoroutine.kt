/*
 * Imports the item's file as an xls spreadsheet; when that finishes, it shows a success toast and
 * reloads the data.
 */
package me.selvinix.solitude.feature.data

import app.importer.SpreadsheetImporter
import app.manager.DataManager
import app.model.FileItem
import util.ColorUtils

suspend fun driveFileCoroutine(fileBean: FileItem) {
    SpreadsheetImporter.importXls(fileBean.file) {
        ColorUtils.showToast(ImportSuccessText.INSTANCE)
        DataManager.holder.getInstance().launchReload()
    }
}
