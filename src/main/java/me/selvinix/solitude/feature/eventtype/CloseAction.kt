/*
 * Closes the category editor when invoked as a no-argument callback.
 */
package me.selvinix.solitude.feature.eventtype

class CloseAction(val activity: EventTypeEditActivity2): ()->Unit{
    override fun invoke() {
        activity.finish()
    }

}
