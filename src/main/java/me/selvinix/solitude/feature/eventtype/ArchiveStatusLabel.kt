/*
 * Yields the archive label: status 0 reads unarchived, otherwise archived.
 */
package me.selvinix.solitude.feature.eventtype

class ArchiveStatusLabel(val activity: EventTypeEditActivity2): ()->String{
    override fun invoke() =  if (activity.eventType.status == 0) "已取消归档" else "已归档"

}
