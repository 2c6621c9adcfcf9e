/*
 * Runs when an archive dialog is confirmed. For DEFAULT_CODE it starts the bound archive's
 * download in the activity's scope, and any other code does nothing.
 */
package me.selvinix.solitude.feature.data

import kotlinx.coroutines.launch
import app.model.ArchiveBean

class ArchiveConfirmListener(
        private val activity: ArchiveActivity,
        private val bean: ArchiveBean
) : Function1<Int, Unit> {
    override fun invoke(code: Int) {
        if (code == ArchiveActivity.DEFAULT_CODE) {
            activity.launch { ArchiveDownloadCoroutine(bean) }
        }
    }
}
