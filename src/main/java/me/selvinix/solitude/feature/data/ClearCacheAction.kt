package me.selvinix.solitude.feature.data

import util.postEvent

object ClearCacheAction : Function0<Unit> {
    override fun invoke() {
        // Posts an event for listeners elsewhere in the app.
        postEvent(ImportSuccessLabel)
    }
}
