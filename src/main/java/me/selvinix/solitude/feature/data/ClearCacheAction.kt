/*
 * Posts ImportSuccessLabel.INSTANCE to the default EventBus. It is handed to importXls after a
 * download.
 */
package me.selvinix.solitude.feature.data

import org.greenrobot.eventbus.EventBus


object ClearCacheAction : Function0<Unit> {
    override fun invoke() {
        EventBus.getDefault().post(ImportSuccessLabel.INSTANCE)
    }
}
