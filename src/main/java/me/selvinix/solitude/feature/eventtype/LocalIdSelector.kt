/*
 * Maps an EventType to its localId, used when joining tag ids.
 */
package me.selvinix.solitude.feature.eventtype

import app.model.EventType

object LocalIdSelector:(EventType)->String{
    override fun invoke(it: EventType): String {
        return it.localId
    }

}
