package me.selvinix.solitude.feature.data

import android.app.Activity
import android.content.Intent

/** Opens the system file picker; the chosen old-version .xls comes back to onActivityResult as request 1. */
fun Activity.pickImportFile() {
    val intent = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
    // onActivityResult must match request code 1 to pick up the chosen file.
    startActivityForResult(Intent.createChooser(intent, "请选择文件"), 1)
}
